/*
 * Fills a new Clip with the article code, the package and a creation timestamp taken at
 * construction; getClip returns that same instance every time.
 */
package app.clip.builder;

import java.sql.Timestamp;

import jp.co.brimeren.woman.topics.clip.model.Clip;

public class ClipBuilder {

    private Clip clip = new Clip();

    public ClipBuilder(String articleCode, String expubPackage) {
        clip.articleCode = articleCode;
        clip.expubPackage = expubPackage;
        clip.createdAt = new Timestamp(System.currentTimeMillis());
    }

    public Clip getClip() {
        return clip;
    }
}
