package com.tool.doodlesdk.bean;

public class DoodleFile {
    public String filePath;
    /** 显示的名称 */
    public String name;

    public DoodleFile(String filePath, String name) {
        this.filePath = filePath;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
