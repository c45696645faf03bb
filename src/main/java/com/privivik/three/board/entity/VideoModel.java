package com.privivik.three.board.entity;

import com.privivik.three.board.BuildConfig;
import com.privivik.three.board.R;

import java.util.ArrayList;
import java.util.List;

public class VideoModel {

    //展示图片 (null shows the list's placeholder)
    public String img;
    //标题
    public String title;
    //时长
    public String time;
    //视频地址
    public String url;

    /** The bundled blank placeholder clip. */
    private static final String CLIP = "android.resource://" + BuildConfig.APPLICATION_ID + "/" + R.raw.blank_clip;

    public VideoModel(String img, String title, String time, String url) {
        this.img = img;
        this.title = title;
        this.time = time;
        this.url = url;
    }

    public static List<VideoModel> getVideos() {
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel(null, "零基础线稿入门", "05:12", CLIP));
        list.add(new VideoModel(null, "人物五官画法", "08:30", CLIP));
        list.add(new VideoModel(null, "水彩上色技巧", "06:45", CLIP));
        return list;
    }

    public static List<VideoModel> getVideos1() {
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel(null, "卡通动物简笔画", "03:20", CLIP));
        list.add(new VideoModel(null, "花卉线稿练习", "04:10", CLIP));
        list.add(new VideoModel(null, "动漫头发画法", "07:05", CLIP));
        list.add(new VideoModel(null, "光影与明暗", "09:40", CLIP));
        return list;
    }
}
