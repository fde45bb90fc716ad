package com.cydalin.whatsdeleted.base;

/**
 * Empty abstract base that declares no members.
 */
public abstract class BaseHandler {
}
