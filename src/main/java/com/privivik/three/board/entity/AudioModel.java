package com.privivik.three.board.entity;

public class AudioModel {
    public String img;
    public String title2;
}
