package com.privivik.three.board.entity;

public class MyModel {
    private String img;

    public MyModel(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
