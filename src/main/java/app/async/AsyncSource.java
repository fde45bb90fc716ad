/*
 * Declares a marker type that extends q_2 without adding members.
 */
package app.async;

import com.koushikdutta.async.q_2;

public interface AsyncSource extends q_2 {
}
