/*
 * Generic envelope for a list reply, holding items of type Item, a status and a total; it has no
 * setters, so deserialization fills it.
 */
package jp.co.brimeren.woman.topics.list.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ListResponse<Item> {

    @Expose
    private List<Item> list;
    @Expose
    private int status;
    @Expose
    private int total;

    public List<Item> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
