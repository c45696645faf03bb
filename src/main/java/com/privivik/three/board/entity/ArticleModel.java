/*
 * Article entries for list screens: each holds an image URL, two title strings, a short "time"
 * string and a relative text-file path. Static factory methods return fixed lists of these
 * entries, building a new ArrayList on every call, so a caller can change its copy without
 * touching later calls. getItemType returns 0 for every instance, so a multi-item adapter from the
 * BaseRecyclerViewAdapterHelper library puts all of them in a single view type. Nothing here loads
 * the images or reads the files; the entries only carry the strings.
 */
package com.privivik.three.board.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with only String fields, so an instance is written out as a whole with
 * all five values.
 */
public class ArticleModel implements MultiItemEntity , Serializable {

    //展示图片
    public String img;
    //标题1
    public String  title;
    //标题2
    public String title2;
    //时间
    public String time;
    //路径
    public String filePath;

    /**
     * Stores each argument unchanged, with no null check or trimming; callers pass empty strings,
     * not null, for any field they leave blank.
     */
    public ArticleModel(String img, String title, String title2, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.time = time;
        this.filePath = filePath;
    }

    /**
     * Returns eight entries with only img, title and filePath filled; title2 and time are empty
     * strings for each of them.
     */
    public static List<ArticleModel> getData() {

        // A new list on every call, so edits by one caller never reach the next call.
        List<ArticleModel> images = new ArrayList<>();

        // The order of the add calls is the list order, which pairs the first entry with
        // one/t1.txt and the last with one/t8.txt.
        images.add(new ArticleModel(
                "https://pics3.baidu.com/feed/fcfaaf51f3deb48f0a55d08bb78ebb2f2df5783a.jpeg?token=981a1808349bb59c3c9a71def41759c2",
                "精致的动漫人物线稿作品","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "https://pics3.baidu.com/feed/7c1ed21b0ef41bd54b741544374640cd38db3dfa.jpeg?token=95affe5eaf2432c9e8f2486bec6083a2",
                "比起暗淡无趣的黑白线稿，水彩画才是大神们的最爱","","","one/t2.txt"
        ));
        images.add(new ArticleModel(
                "https://pics4.baidu.com/feed/14ce36d3d539b6000de0fde1e228672dc65cb73d.jpeg?token=726897cecc229f3344cb31467c28e4ef",
                "一组画技出色的动漫线稿作品欣赏！黑白的动漫世界也一样可以精彩","","","one/t3.txt"
        ));
        // The title ends with a space, which is kept as given because the constructor does no
        // trimming.
        images.add(new ArticleModel(
                "http://5b0988e595225.cdn.sohucs.com/images/20190802/95ae39deae4f41198ca3f9b05a89b5d1.jpeg",
                "动漫线稿素材清晰的漫画线稿 ","","","one/t4.txt"
        ));
        images.add(new ArticleModel(
                "https://pics6.baidu.com/feed/6f061d950a7b02082435a052dbef92d5562cc846.jpeg?token=4147ac25d50b65f676029d1943a55da5",
                "动漫少女黑白线稿素材，34张动漫人物线稿图","","","one/t5.txt"
        ));
        images.add(new ArticleModel(
                "https://pics1.baidu.com/feed/b151f8198618367ad95c6c1ef98186d3b11ce511.jpeg?token=723025b991874390b2a61c4c6375db79",
                "插画界的王者，她笔下的插画，每一张都可以当壁纸！","","","one/t6.txt"
        ));
        images.add(new ArticleModel(
                "https://pics6.baidu.com/feed/902397dda144ad346462a6789f9ec1f230ad8536.jpeg?token=aaef7d113b7439790a81d94b4c696327",
                "关于迪士尼公主系列的插画，萌萌哒的公主们，拿去当头像很漂亮","","","one/t7.txt"
        ));
        images.add(new ArticleModel(
                "https://pics3.baidu.com/feed/9e3df8dcd100baa181ee02bce069d814c9fc2e72.jpeg?token=1dd2c23fb3513c34b7fcc9e50f51972e",
                "创意花卉黑白线稿图片，一支笔也能画出来的创意线稿花卉","","","one/t8.txt"
        ));


        return images;

    }

    /**
     * Returns eight entries under the two/ prefix, with every field filled: title2 holds a longer
     * summary paragraph and time holds a short decimal string such as "4.6" rather than a date.
     */
    public static List<ArticleModel> getData1() {

        List<ArticleModel> images = new ArrayList<>();

        // The image URL carries its own query parameters, so it is passed on as one string and not
        // split or encoded here.
        images.add(new ArticleModel(
                "https://t10.baidu.com/it/u=1150071615,3390099357&fm=173&app=49&f=JPEG?w=535&h=357&s=FA1229C7FCFB148EA4B1912E03006013",
                "艺术家必须掌握的7个绘画技巧",
                "在你有了那么点油画绘画基础的情况下，备好了绘画工具，甚至是有了自己的工作室，那么在你准备好开始你的艺术之旅之前，你要学会这些油画艺术家应该具备一些基本的绘画技巧和风格，以帮助你前进的道路。",
                "4.6","two/t1.txt"
        ));
        images.add(new ArticleModel(
                "https://pics7.baidu.com/feed/f9198618367adab4256d3fe8fac4ae1b8601e4f7.jpeg?token=d82dd34e1bf4171b86f93a573c1a61a1",
                "动漫人物五官怎么怎么绘制？几个技巧让你快速入门",
                "动漫人物五官怎么怎么绘制？几个技巧让你快速入门！今天小编就针对ps画五官的画法教程进行一次整合，让大家也能轻松学会画五官，不管是卡通还是真实类都有哦！喜欢画漫画的小伙伴们，下面就一起来学习用PS画五官吧！",
                "4.2","two/t2.txt"
        ));
        images.add(new ArticleModel(
                "http://img.ccutu.com/upload/201811/6367770447503772485627825.jpg",
                "零基础学画画先学什么 画画初学者入门技巧有哪些",
                "很多人想知道零基础学画画要先学什么，有哪些零基础画画的方法呢?下面小编为大家介绍一下!",
                "5.3","two/t3.txt"
        ));
        images.add(new ArticleModel(
                "https://t11.baidu.com/it/u=1494622129,64728939&fm=173&app=25&f=JPEG?w=640&h=840&s=085157914AA37A8838A948E00300C033",
                "绘画初学者从这5种方法做起，学习绘画不算难",
                "绘画最终目的是要把眼睛所见，心里所想，思想所感，通过画笔准确地表达出来，表达的前提条件是要掌握必要的技巧和基本功，若不具备这些能力，画出来的东西只能称作“信手涂鸦”，算不上绘画。要系统地学习绘画，可以从以下几方面入手，能使初学者事半功倍。",
                "6.1","two/t4.txt"
        ));
        images.add(new ArticleModel(
                "http://5b0988e595225.cdn.sohucs.com/images/20180206/bcc9f1ad7c8f47b6bb18ff11f58e0fa5.jpeg",
                "14种创意绘画方式，和孩子一起大开脑洞！ ",
                "对于画画，不同年龄的引导方式有不同，更重要的是不能让孩子觉得画画是件枯燥无聊的事情。今天给大家介绍14种简单又好玩的绘画方式，就跟做游戏一样。你会发现，孩子的想象力和创造力是多么的惊人！用这样一种娱乐方式把绘画交给孩子，不爱画画都难！",
                "5.7","two/t5.txt"
        ));
        images.add(new ArticleModel(
                "https://t11.baidu.com/it/u=1867121191,2726153702&fm=173&app=25&f=JPEG?w=500&h=500&s=8552E137DD1656DE44F555CE01007032",
                "动漫人物画法小技巧详解",
                "说到动漫人物的画法，脸部尤为重要，想画的好看，简单点说就是小脸大眼，不同的人物形象在不同的情景中，脸部五官会有不同的变化，这些变化呈现的是画中人物的喜怒哀乐。那么如何画好动漫人物呢，下面一起来了解一下吧。",
                "6.3","two/t6.txt"
        ));
        images.add(new ArticleModel(
                "https://pics2.baidu.com/feed/6609c93d70cf3bc7a7b426ef363879a7cd112a38.jpeg?token=4b1937fa2d543f2f7f56fdd05c7d9d3d",
                "如何画好动漫人物？动漫人物画法进阶教程，本篇不适合初学者！",
                "关于动漫人物的画法，高光君已经发过不少文章和素材了，很多文章是针对于初学者的，比起人物五官、手脚、头发、姿态、服装的画法，也整理了不少适用于初学者的线稿素材。",
                "4.5","two/t7.txt"
        ));
        // This title has spaces at both ends, and they are kept as given.
        images.add(new ArticleModel(
                "https://p6.itc.cn/images01/20210602/11b2915011344a6683c7be558e142db0.jpeg",
                " 动漫人物怎么画？超详细动漫人物基础画法 ",
                "动漫人物怎么画？超详细动漫人物基础画法！就必须了解动漫角色与其他绘画形式的区别。经常提到的动漫人物一般指以二次元为主要因素的动漫风格，日本动漫风格最为典型。而现实人物，写意人物，或者游戏人物，等等都太一样了。为了帮助有兴趣的朋友理解大多数人会选择动漫培训机构，那么今天小编就带大家来看看动漫人物基础画法。",
                "5.9","two/t8.txt"
        ));
        return images;

    }

    /**
     * Returns five entries that are blank except for filePath, and each of them points to
     * one/t1.txt, so the entries differ only by their position in the list.
     */
    public static List<ArticleModel> getData2() {

        List<ArticleModel> images = new ArrayList<>();


        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));



        return images;

    }


    /**
     * Returns eight entries, each blank except for filePath one/t1.txt, the same content as
     * getData2 with three more items.
     */
    public static List<ArticleModel> getData3() {

        List<ArticleModel> images = new ArrayList<>();

        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));

        return images;

    }
    /**
     * Builds exactly what getData3 builds: eight blank entries that all use filePath one/t1.txt.
     */
    public static List<ArticleModel> getData4() {

        List<ArticleModel> images = new ArrayList<>();
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));
        images.add(new ArticleModel(
                "","","","","one/t1.txt"
        ));

        return images;

    }


    /**
     * A constant 0 in place of a stored type field, so every ArticleModel gets the same view type
     * in the adapter whatever its content.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
