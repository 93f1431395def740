package com.oblaria.db.table;

/** A stored focus row (FocusTableDao): one chat id. */
public class FocusTable {
    public Long id;
    public String chatId;
}
