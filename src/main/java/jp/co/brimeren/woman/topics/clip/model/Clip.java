/*
 * Stored clip row with public fields; an id of 0 makes Clip_Relation's upsert insert a new row
 * instead of updating one.
 */
package jp.co.brimeren.woman.topics.clip.model;

import java.sql.Timestamp;

public class Clip {
    public long id;
    public String articleCode;
    public String expubPackage;
    public Timestamp createdAt;

    public String getArticleCode() {
        return articleCode;
    }

    public String getExpubPackage() {
        return expubPackage;
    }
}
