package com.modal.android.app;

/**
 * One news item of the reading list: its title, source (description), link (img), time and
 * category.
 */
public class DashBoardModal {
    String title, description, img, date_time, cat_name;

    public DashBoardModal(String title, String description, String img, String date_time, String cat_name) {
        this.title = title;
        this.description = description;
        this.img = img;
        this.date_time = date_time;
        this.cat_name = cat_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getCat_name() {
        return cat_name;
    }
}
