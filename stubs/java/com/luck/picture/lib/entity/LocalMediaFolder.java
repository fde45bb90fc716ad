/*
 * Stand-in for PictureSelector's media entity (io.github.lucksiege:pictureselector), which the
 * registry does not serve. media.selection.LocalMediaManager only keeps lists of it and calls no
 * member.
 */
package com.luck.picture.lib.entity;

public class LocalMediaFolder {
}
