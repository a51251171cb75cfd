/*
 * Stand-in for io.realm.annotations.PrimaryKey (Realm Java, 0.87-era API). The generated proxy
 * declares the primary key column itself (initTable), so this only marks the field.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
