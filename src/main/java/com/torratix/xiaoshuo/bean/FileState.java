package com.torratix.xiaoshuo.bean;

/**
 * Progress of one book's chapter download. id is the book id; state 0 is done, 1 is running or
 * paused.
 */
public class FileState {

    private String id;
    private String name;
    private int completeSize;
    private int fileSize;
    private int state;

    public FileState(String id, String name, int completeSize, int fileSize, int state) {
        this.id = id;
        this.name = name;
        this.completeSize = completeSize;
        this.fileSize = fileSize;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getState() {
        return state;
    }
}
