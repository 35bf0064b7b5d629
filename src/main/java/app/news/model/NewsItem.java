package app.news.model;

/**
 * One row of the recommended list on the clean result screen. showType picks its layout
 * (3 one picture, 4 three pictures, -1 the end of the list).
 */
public class NewsItem {
    public int id;
    public int showType;
    public String title;
    public String source;
    public String publishTime;
    public String newsUrl;
    public String thumbnailPicS1;
    public String thumbnailPicS2;
    public String thumbnailPicS3;

    public int getId() {
        return id;
    }

    public int getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getThumbnailPicS1() {
        return thumbnailPicS1;
    }

    public String getThumbnailPicS2() {
        return thumbnailPicS2;
    }

    public String getThumbnailPicS3() {
        return thumbnailPicS3;
    }
}
