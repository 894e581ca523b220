/*
 * A serializable pair of a name and a key, both set by the constructor, marked deprecated.
 */
package com.torratix.xiaoshuo.bean;

import java.io.Serializable;

@Deprecated
public class RankData    implements Serializable
{
    public String name;
    public String key;

    public RankData(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
