package com.privivik.three.board.entity;

public class AudioModel {
    public String img;
    public String title2;

    public AudioModel(String img, String title2) {
        this.img = img;
        this.title2 = title2;
    }
}
