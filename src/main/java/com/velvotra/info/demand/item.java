package com.velvotra.info.demand;

import com.google.gson.annotations.SerializedName;

// Модель одной заявки из списка — данные приходят с сервера в формате JSON
// @SerializedName переименовывает поля: сервер шлёт одно имя, в коде удобнее другое

public class item {

    @SerializedName("body")
    private String dem_body;
    @SerializedName("comment")
    private String dem_comment;
    @SerializedName("id_velvotra")
    private String dem_id;
    @SerializedName("dom")
    private String dem_dom;
    @SerializedName("fio")
    private String dem_fio;
    @SerializedName("kv")
    private String dem_kv;
    @SerializedName("num_a")
    private String dem_num_a;
    @SerializedName("phone")
    private String dem_phone;
    @SerializedName("status")
    private String dem_status;
    @SerializedName("street")
    private String dem_street;
    @SerializedName("add")
    private String dem_add;

    @SerializedName("status_icon")
    private String dem_status_icon;

    @SerializedName("bg_color")
    private String dem_bg_color;

    @SerializedName("id")
    private Integer id;

    @SerializedName("street_id")
    private String dem_street_id;

    // Поля, которые форма редактирования заявки получает из списка вместе с остальными
    @SerializedName("home_phone")
    private String dem_home_phone;
    @SerializedName("ent")
    private String dem_ent;
    @SerializedName("floor")
    private String dem_floor;
    @SerializedName("coordinates")
    private String dem_coordinates;
    @SerializedName("type")
    private String dem_type;

    // Возвращает домашний телефон
    public final String getDemHomePhone() { return dem_home_phone; }

    // Возвращает подъезд
    public final String getDemEnt() { return dem_ent; }

    // Возвращает этаж
    public final String getDemFloor() { return dem_floor; }

    // Возвращает координаты
    public final String getDemCoordinates() { return dem_coordinates; }

    // Возвращает тип заявки
    public final String getDemType() { return dem_type; }

    // Возвращает ID улицы
    public final String getDemStreetId() {
        return dem_street_id;
    }

    // Возвращает ID заявки
    public final String getDemId() {
        return dem_id;
    }

    // Возвращает ФИО абонента
    public final String getDemFio() {
        return dem_fio;
    }

    // Возвращает номер телефона
    public final String getDemPhone() { return dem_phone; }

    // Возвращает номер лицевого счёта
    public final String getDemNumA() {
        return dem_num_a;
    }


    // Возвращает адрес заявки
    public final String getDemAdd() {
        return dem_add;
    }

    // Возвращает улицу из адреса
    public final String getDemStreet() {
        return dem_street;
    }

    // Возвращает дом из адреса
    public final String getDemDom() {
        return dem_dom;
    }

    // Возвращает корпус из адреса
    public final String getDemBody() {
        return dem_body;
    }

    // Возвращает квартиру из адреса
    public final String getDemKv() {
        return dem_kv;
    }

    // Возвращает текст проблемы из заявки
    public final String getDemComment() {
        return dem_comment;
    }

    // Возвращает статус заявки
    public final String getDemStatus() {
        return dem_status;
    }

    // Возвращает имя файла иконки статуса
    public final String getDemStatusIcon() {
        return dem_status_icon;
    }

    // Возвращает цвет фона карточки заявки
    public final String getDemBgColor() {
        return dem_bg_color;
    }
}
