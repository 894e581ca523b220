package com.torratix.xiaoshuo.view.page;

import java.util.List;

/**
 * One laid-out page of a chapter: its lines, of which the first titleLines belong to the title.
 */
public class TxtPage {

    public final int position;
    public final String title;
    public final int titleLines;
    public final List<String> lines;

    TxtPage(int position, String title, int titleLines, List<String> lines) {
        this.position = position;
        this.title = title;
        this.titleLines = titleLines;
        this.lines = lines;
    }
}
