package com.velvotra.info.abonent;

/** Последняя активная вкладка карточки абонента. */
public class tabs {

    /** Активная вкладка карточки абонента. */
    public static String activeTab = "info";

}
