package com.privivik.three.board.entity;

public class MyModel {
    private String img;

    public String getImg() {
        return img;
    }
}
