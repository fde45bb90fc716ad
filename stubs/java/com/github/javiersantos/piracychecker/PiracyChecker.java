/*
 * Stand-in for com.github.javiersantos.piracychecker.PiracyChecker (JitPack only, not on Maven
 * Central). MsgBaseActivity holds one that is never assigned and only destroys it.
 */
package com.github.javiersantos.piracychecker;

public class PiracyChecker {
    public void destroy() {
    }
}
