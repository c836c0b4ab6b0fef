/*
 * Guice binding annotation usable on fields, parameters and methods, kept at runtime so the
 * injector can read it. ignoreCategory defaults to the empty string.
 */
package jp.co.brimeren.woman.topics.inject;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation @Retention(RetentionPolicy.RUNTIME) @Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface InjectCategories {
    public String ignoreCategory() default "";
}
