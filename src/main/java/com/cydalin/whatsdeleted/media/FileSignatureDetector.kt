/*
 * Identifies a file's type from its first bytes by comparing them, in a fixed order, with byte
 * signatures held as properties of one object. detectFileType takes a buffer and returns at the
 * first signature that matches the buffer's leading bytes. It returns a numeric group paired with
 * an extension. A buffer shorter than the longest signature, or one that matches nothing, gets 100
 * and an empty string. The signatures are public mutable properties shared by every caller, so
 * reassigning one changes later results everywhere; the function itself keeps no state between
 * calls.
 */
package com.cydalin.whatsdeleted.media

import java.util.Arrays

/**
 * The group number goes with the extension. 0 comes with image extensions and 1 with video ones. 2
 * comes with .aac, .mp3, .wav and the other audio extensions, and also with .wmv. 3 comes with
 * document, text and archive extensions.
 */
object FileSignatureDetector {
    /**
     * Ten bytes, checked before anything else. chFtypmp4 differs from it only in its fourth byte
     * and its last two, so those bytes alone decide between .mov here and the later .mp4 checks.
     */
    var chFtypqt = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x14.toByte(), 0x66.toByte(), 0x74.toByte(), 0x79.toByte(), 0x70.toByte(), 0x71.toByte(), 0x74.toByte(),)
    var chFtypmp4 = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x1C.toByte(), 0x66.toByte(), 0x74.toByte(), 0x79.toByte(), 0x70.toByte(), 0x6D.toByte(), 0x70.toByte(),)
    var  chJFIF = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 0x00.toByte(), 0x10.toByte(), 0x4A.toByte(), 0x46.toByte(), 0x49.toByte(), 0x46.toByte(), )
    /**
     * Four bytes, tried before chJPG1. A match is reported with the upper-case ".JPG" extension,
     * while every other JPEG check returns ".jpg".
     */
    var  chExif = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE1.toByte(), )
    /**
     * Twelve bytes that begin with three zero bytes. This is why the chHeic check sits above
     * chmp4_t: placed below it, these buffers would come back as .mp4.
     */
    var  chHeic = byteArrayOf(
        0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x28.toByte(), 0x66.toByte(), 0x74.toByte(), 0x79.toByte(), 0x70.toByte(),
        0x68.toByte(), 0x65.toByte(), 0x69.toByte(), 0x63.toByte(),
    )
    var  chJFIF2 = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 0x00.toByte(), 0x14.toByte(), 0x4A.toByte(), 0x46.toByte(), 0x49.toByte(), 0x46.toByte(),)
    var  chPNG = byteArrayOf(0x89.toByte(), 0x50.toByte(), 0x4E.toByte(), 0x47.toByte(),)
    var chSmmp4 = byteArrayOf(
        0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x18.toByte(), 0x66.toByte(), 0x74.toByte(), 0x79.toByte(), 0x70.toByte(),
        0x33.toByte(), 0x67.toByte(), 0x70.toByte(), 0x35.toByte()
    )
    var chMp41 = byteArrayOf(
        0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x18.toByte(), 0x66.toByte(), 0x74.toByte(), 0x79.toByte(), 0x70.toByte(),
        0x6D.toByte(), 0x70.toByte(), 0x34.toByte(), 0x32.toByte()
    )
    /**
     * Three bytes, the shortest JPEG prefix. Any buffer that starts with them and was not taken by
     * chJFIF or chExif returns .jpg at this check.
     */
    var chJPG1 = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(),)
    var chJPG2 = byteArrayOf(0xFF.toByte(),0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 0x00.toByte())
    var chJPG3 =  byteArrayOf( 0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xFE.toByte(), 0x00.toByte())
    /**
     * detectFileType looks for these four bytes twice: at the start of the buffer and at bytes 8
     * to 11.
     */
    var chAVI =  byteArrayOf( 0x41.toByte(), 0x56.toByte() , 0x49.toByte(), 0x20.toByte() )
    var chBMP1 =  byteArrayOf( 0x42.toByte(), 0x4D.toByte())
    var chBMP2 =  byteArrayOf( 0x42.toByte(), 0x4D.toByte(), 0x3E.toByte())
    var chFLV =  byteArrayOf( 0x46.toByte(), 0x4C.toByte(), 0x56.toByte(), 0x01.toByte(),)
    var chgif  =  byteArrayOf( 0x47.toByte(), 0x49 .toByte(), 0x46 .toByte(), 0x38 .toByte())
    var chMOV1 =   byteArrayOf( 0x00.toByte(), 0x00.toByte(), 0x0F .toByte())
    var chMOV2 = byteArrayOf( 0x00.toByte(), 0x00.toByte(), 0x77.toByte())
    /**
     * Differs from chMov, declared near the end of the object, only in its last byte (0x7F here,
     * 0x76 there), and both return .mov.
     */
    var chMOV3  =  byteArrayOf( 0x6D.toByte(), 0x6F.toByte(), 0x6F.toByte(), 0x7F.toByte())
    var chMOV4  = byteArrayOf( 0x6D.toByte(), 0x64.toByte(), 0x61.toByte(), 0x74.toByte() )
    var chMP31     =  byteArrayOf( 0x49.toByte(), 0x44.toByte(), 0x33.toByte())
    var chMP32      =byteArrayOf( 0xFF.toByte(), 0xFB.toByte(), 0x50 .toByte())
    var chPNG1    =  byteArrayOf( 0x89.toByte(), 0x50.toByte(), 0x4E.toByte())


    var chSWF1   = byteArrayOf( 0x43.toByte() , 0x57 .toByte(), 0x53 .toByte())
    var chSWF2   = byteArrayOf( 0x46.toByte() , 0x57 .toByte(), 0x53 .toByte())
    var chVob    = byteArrayOf( 0x00.toByte(), 0x00 .toByte(), 0x01  .toByte(), 0xBA.toByte())
    var chWebm   =  byteArrayOf( 0x1A.toByte(), 0x45 .toByte(), 0xDF  .toByte(), 0xA3.toByte())

    /**
     * chwmv and chwmv1 are matched independently, each at the start of the buffer. The bytes of
     * chwmv1 are never looked for after those of chwmv.
     */
    var chwmv =    byteArrayOf( 0x30.toByte(), 0x26 .toByte(), 0xB2 .toByte(), 0x75 .toByte(), 0x8E.toByte() ,0x66.toByte(),
        0xCF.toByte(), 0x11.toByte())
    var chwmv1 =    byteArrayOf(0xA6.toByte(), 0xD9.toByte(), 0x00.toByte(), 0xAA.toByte(), 0x00.toByte() , 0x62.toByte(), 0xCE.toByte(),0x6C.toByte())
    /**
     * Three zero bytes, a prefix of chmp4_0, chmp4_1, chFtypmp4, chSmmp4 and chMp41. Buffers
     * matching those return .mp4 from this shorter check, which is the same result they carry.
     */
    var chmp4_t =   byteArrayOf( 0x00 .toByte(), 0x00 .toByte(), 0x00  .toByte())
    var chmp4_0 =    byteArrayOf( 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x20.toByte( ),)
    var chmp4_1 =    byteArrayOf( 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x18.toByte( ),)
    var chApe   =  byteArrayOf( 0x54.toByte(), 0x41.toByte(), 0x50.toByte(), 0x45.toByte())
    var chFlac   = byteArrayOf( 0x66.toByte(), 0x4C.toByte(), 0x61.toByte(), 0x43.toByte())
    var chMP33   = byteArrayOf( 0xFF.toByte(), 0xFB .toByte())
    var chMP34   = byteArrayOf( 0xFF.toByte(), 0xF3.toByte())
    var chMP35   =  byteArrayOf( 0xFF.toByte(), 0xF2.toByte())
    var chMidi    =  byteArrayOf( 0x4D.toByte(), 0x54 .toByte(), 0x68  .toByte(), 0x64 .toByte())
    var chAiff  =  byteArrayOf( 0x46.toByte(), 0x4F .toByte(), 0x52  .toByte(), 0x4D .toByte())
    var chOgg  =  byteArrayOf( 0x4F.toByte(), 0x67 .toByte(), 0x67  .toByte(), 0x53 .toByte())
    var chMka   =  byteArrayOf( 0x1A.toByte(), 0x45.toByte(), 0xDF.toByte(), 0xA3.toByte());
    var chWav  =  byteArrayOf( 0x52.toByte(), 0x49.toByte(), 0x46.toByte(), 0x46.toByte())
    var chdoc =  byteArrayOf( 0xD0.toByte(), 0xCF.toByte(), 0x11.toByte(), 0xE0.toByte(), 0xA1.toByte(), 0xB1.toByte(), 0x1A.toByte(), 0xE1.toByte())
    /**
     * These four bytes are also the first four of xlsx, which is checked earlier. A buffer
     * matching all fourteen xlsx bytes returns .xlsx; any other buffer with this prefix returns
     * .docx.
     */
    var chdocx =byteArrayOf( 0x50.toByte(), 0x4B.toByte(), 0x03.toByte(), 0x04.toByte())
    var chdocx1  =   byteArrayOf( 0x50.toByte(), 0x4B.toByte(), 0x05.toByte(), 0x06.toByte())
    var chdocx2 =   byteArrayOf( 0x50.toByte(), 0x4B.toByte(), 0x07.toByte(), 0x08.toByte())
    /**
     * Fourteen bytes, checked third so that it runs before chdocx, the shorter signature it starts
     * with.
     */
    var xlsx   =  byteArrayOf(
        0x50.toByte(),
        0x4B.toByte(),
        0x03.toByte(),
        0x04.toByte(),
        0x14.toByte(),
        0x00.toByte(),
        0x06.toByte(),
        0x00.toByte(),
        0x08.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x21.toByte(),
        0x00.toByte()
    )
    var  chPDF   =  byteArrayOf( 0x25.toByte(), 0x50.toByte(), 0x44.toByte(), 0x46.toByte(), 0x2D.toByte())
    var  chrtf  =  byteArrayOf( 0x7B.toByte(), 0x5C.toByte(), 0x72.toByte(), 0x74.toByte(), 0x66.toByte(), 0x31.toByte())
    var  chftxt =  byteArrayOf( 0x46.toByte(), 0x4F.toByte(), 0x52.toByte(), 0x4D.toByte())
    var  chxml =  byteArrayOf( 0x3C.toByte(), 0x3F.toByte(), 0x78.toByte(), 0x6D.toByte(), 0x6C.toByte(), 0x20.toByte())
    var  chzip =byteArrayOf( 0x37.toByte(), 0x7A.toByte(), 0xBC.toByte(), 0xAF.toByte(), 0x27.toByte(), 0x1C.toByte())
    /**
     * Twenty-seven bytes, the longest signature, so its size sets the minimum buffer length in
     * detectFileType. Its first twelve bytes equal chMp41, so a buffer returns .aac only when the
     * fifteen bytes after those also match. Any signature longer than this one would make
     * sliceArray throw for buffers whose length falls between the two sizes.
     */
    var  aac =  byteArrayOf( 0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x18.toByte(),
        0x66.toByte(),
        0x74.toByte(),
        0x79.toByte(),
        0x70.toByte(),
        0x6D.toByte(),
        0x70.toByte(),
        0x34.toByte(),
        0x32.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x69.toByte(),
        0x73.toByte(),
        0x6F.toByte(),
        0x6D.toByte(),
        0x6D.toByte(),
        0x70.toByte(),
        0x34.toByte(),
        0x32.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x03.toByte()
    )

    var  chrar  =  byteArrayOf( 0x52.toByte(), 0x61.toByte(), 0x72.toByte(), 0x21.toByte(), 0x1A.toByte(), 0x07.toByte())
    var  chtxt = byteArrayOf( 0x2F.toByte(), 0x73.toByte(), 0x74.toByte(), 0x6F.toByte())

    /**
     * Compares the leading bytes of [buff] with the known signatures in order and
     * returns a category code together with the matching file extension,
     * or 100 and an empty extension when nothing matches.
     */
    fun detectFileType(buff: ByteArray): Pair<Int, String> {

    // Each check is a prefix match. sliceArray over the signature's indices copies exactly that
    // many leading bytes, and Arrays.equals then compares them to the signature. The first match
    // wins, so the order of these checks decides the result. sliceArray throws
    // IndexOutOfBoundsException when buff is shorter than the signature it is checked against, so a
    // buffer shorter than aac, the longest signature, returns the no-match result before any check.
    if (buff.size < aac.size) {
        // For example, a 26-byte buffer that starts with a PNG signature still gets 100 and an
        // empty extension, because aac has 27 bytes. The same guard covers the reads at bytes 8 to
        // 11 in the WebP and AVI checks.
        return 100 to ""
    }
    if (Arrays.equals(buff.sliceArray(chFtypqt.indices), chFtypqt)) {
        return 1 to ".mov"
    }
    // A match here needs all 27 bytes of aac to agree, not only the twelve it shares with chMp41.
    if (Arrays.equals(buff.sliceArray(aac.indices), aac)) {
        return 2 to ".aac"
    }
    if (Arrays.equals(buff.sliceArray(xlsx.indices), xlsx)) {
        return 3 to ".xlsx"
    }
    if (Arrays.equals(buff.sliceArray(chHeic.indices), chHeic)) {
        return 0 to ".heic"
    }
    // Any buffer whose first three bytes are zero returns here. Only chFtypqt, aac and chHeic, which
    // are checked above, can give such a buffer a different result.
    if (Arrays.equals(buff.sliceArray(chmp4_t.indices), chmp4_t)) {
        return 1 to ".mp4"
    }
    if (Arrays.equals(buff.sliceArray(chmp4_0.indices), chmp4_0)) {
        return 1 to ".mp4"
    }
    if (Arrays.equals(buff.sliceArray(chmp4_1.indices), chmp4_1)) {
        return 1 to ".mp4"
    }
    if (Arrays.equals(buff.sliceArray(chFtypmp4.indices), chFtypmp4)) {
        return 1 to ".mp4"
    }
    if (Arrays.equals(buff.sliceArray(chJFIF.indices), chJFIF)) {
        return 0 to ".jpg"
    }
    if (Arrays.equals(buff.sliceArray(chExif.indices), chExif)) {
        return 0 to ".JPG"
    }
    if (Arrays.equals(buff.sliceArray(chPsd.indices), chPsd)) {
        return 0 to ".psd"
    }
    if (Arrays.equals(buff.sliceArray(chTif.indices), chTif)) {
        return 0 to ".tif"
    }
    if (Arrays.equals(buff.sliceArray(chTiff.indices), chTiff)) {
        return 0 to ".tiff"
    }
    // chWebp holds the same four bytes as chWav, so this check also requires the WebP form tag at
    // byte 8. Other buffers starting with those bytes fall through to the later checks.
    if (Arrays.equals(buff.sliceArray(chWebp.indices), chWebp) && String(buff, 8, 4, Charsets.US_ASCII) == "WEBP") {
        return 0 to ".webp"
    }
    if (Arrays.equals(buff.sliceArray(chSmmp4.indices), chSmmp4)) {
        return 1 to ".mp4"
    }
    if (Arrays.equals(buff.sliceArray(chMp41.indices), chMp41)) {
        return 1 to ".mp4"
    }
    if (Arrays.equals(buff.sliceArray(chJPG1.indices), chJPG1)) {
        return 0 to ".jpg"
    }
    if (Arrays.equals(buff.sliceArray(chJPG2.indices), chJPG2)) {
        return 0 to ".jpg"
    }
    if (Arrays.equals(buff.sliceArray(chJPG3.indices), chJPG3)) {
        return 0 to ".jpg"
    }
    // The range 8 until 12 copies bytes 8 to 11. A buffer with chWav's leading bytes and chAVI's
    // bytes there therefore returns .avi before chWav is tried.
    if (Arrays.equals(buff.sliceArray(chAVI.indices), chAVI) || Arrays.equals(buff.sliceArray(8 until 8 + chAVI.size), chAVI)) {
        return 1 to ".avi"
    }
    if (Arrays.equals(buff.sliceArray(chBMP1.indices), chBMP1)) {
        return 0 to ".bmp"
    }
    if (Arrays.equals(buff.sliceArray(chBMP2.indices), chBMP2)) {
        return 0 to ".bmp"
    }
    if (Arrays.equals(buff.sliceArray(chFLV.indices), chFLV)) {
        return 1 to ".flv"
    }
    if (Arrays.equals(buff.sliceArray(chFlv.indices), chFlv)) {
        return 1 to ".flv"
    }
    if (Arrays.equals(buff.sliceArray(chMkv.indices), chMkv)) {
        return 1 to ".mkv"
    }
    if (Arrays.equals(buff.sliceArray(chMov.indices), chMov)) {
        return 1 to ".mov"
    }
    if (Arrays.equals(buff.sliceArray(chSWF1.indices), chSWF1)) {
        return 1 to ".swf"
    }
    if (Arrays.equals(buff.sliceArray(chSWF2.indices), chSWF2)) {
        return 1 to ".swf"
    }
    if (Arrays.equals(buff.sliceArray(chVob.indices), chVob)) {
        return 1 to ".vob"
    }
    if (Arrays.equals(buff.sliceArray(chWebm.indices), chWebm)) {
        return 1 to ".webm"
    }
    if (Arrays.equals(buff.sliceArray(chwmv.indices), chwmv)) {
        return 2 to ".wmv"
    }
    if (Arrays.equals(buff.sliceArray(chwmv1.indices), chwmv1)) {
        return 2 to ".wmv"
    }
    if (Arrays.equals(buff.sliceArray(chgif.indices), chgif)) {
        return 0 to ".gif"
    }
    // chMOV1 and chMOV2 start with two zero bytes but differ from chmp4_t in the third, so the
    // earlier three-zero check does not take them.
    if (Arrays.equals(buff.sliceArray(chMOV1.indices), chMOV1)) {
        return 1 to ".mov"
    }
    if (Arrays.equals(buff.sliceArray(chMOV2.indices), chMOV2)) {
        return 1 to ".mov"
    }
    if (Arrays.equals(buff.sliceArray(chMOV3.indices), chMOV3)) {
        return 1 to ".mov"
    }
    if (Arrays.equals(buff.sliceArray(chMOV4.indices), chMOV4)) {
        return 1 to ".mov"
    }
    if (Arrays.equals(buff.sliceArray(chMP31.indices), chMP31)) {
        return 2 to ".mp3"
    }
    // Begins with the two bytes of chMP33 and is tried first. Both return .mp3, so the order does
    // not change the result.
    if (Arrays.equals(buff.sliceArray(chMP32.indices), chMP32)) {
        return 2 to ".mp3"
    }
    // Three bytes, the first three of chPNG.
    if (Arrays.equals(buff.sliceArray(chPNG1.indices), chPNG1)) {
        return 0 to ".png"
    }
    if (Arrays.equals(buff.sliceArray(chApe.indices), chApe)) {
        return 2 to ".ape"
    }
    if (Arrays.equals(buff.sliceArray(chFlac.indices), chFlac)) {
        return 2 to ".flac"
    }
    // chMP33, chMP34 and chMP35 share their first byte and differ only in the second. All three
    // return .mp3.
    if (Arrays.equals(buff.sliceArray(chMP33.indices), chMP33)) {
        return 2 to ".mp3"
    }
    if (Arrays.equals(buff.sliceArray(chMP34.indices), chMP34)) {
        return 2 to ".mp3"
    }
    if (Arrays.equals(buff.sliceArray(chMP35.indices), chMP35)) {
        return 2 to ".mp3"
    }
    if (Arrays.equals(buff.sliceArray(chMidi.indices), chMidi)) {
        return 2 to ".midi"
    }
    if (Arrays.equals(buff.sliceArray(chAiff.indices), chAiff)) {
        return 2 to ".aiff"
    }
    if (Arrays.equals(buff.sliceArray(chOgg.indices), chOgg)) {
        return 2 to ".ogg"
    }
    if (Arrays.equals(buff.sliceArray(chMka.indices), chMka)) {
        return 2 to ".mka"
    }
    // Buffers with these four leading bytes arrive here only when neither the WebP tag check nor
    // the AVI check at byte 8 matched.
    if (Arrays.equals(buff.sliceArray(chWav.indices), chWav)) {
        return 2 to ".wav"
    }
    if (Arrays.equals(buff.sliceArray(chdoc.indices), chdoc)) {
        return 3 to ".doc"
    }
    if (Arrays.equals(buff.sliceArray(chdocx.indices), chdocx)) {
        return 3 to ".docx"
    }
    if (Arrays.equals(buff.sliceArray(chdocx1.indices), chdocx1)) {
        return 3 to ".docx"
    }
    if (Arrays.equals(buff.sliceArray(chdocx2.indices), chdocx2)) {
        return 3 to ".docx"
    }
    if (Arrays.equals(buff.sliceArray(chPDF.indices), chPDF)) {
        return 3 to ".pdf"
    }
    if (Arrays.equals(buff.sliceArray(chrtf.indices), chrtf)) {
        return 3 to ".rtf"
    }
    if (Arrays.equals(buff.sliceArray(chftxt.indices), chftxt)) {
        return 3 to ".ftxt"
    }
    if (Arrays.equals(buff.sliceArray(chxml.indices), chxml)) {
        return 3 to ".xml"
    }
    if (Arrays.equals(buff.sliceArray(chzip.indices), chzip)) {
        return 3 to ".7z"
    }
    if (Arrays.equals(buff.sliceArray(chrar.indices), chrar)) {
        return 3 to ".rar"
    }
    if (Arrays.equals(buff.sliceArray(chtxt.indices), chtxt)) {
        return 3 to ".txt"
    }
    // This is the same pair the short-buffer guard returns, so the result does not tell a
    // too-short buffer from an unrecognised one.
    return 100 to ""
}

    /**
     * Declared after detectFileType, but initialised with the rest of the object before the
     * function can be called. The checks that read these arrays therefore see their values.
     */
    var chPsd  =  byteArrayOf( 0x38.toByte(), 0x42.toByte(), 0x50.toByte(), 0x53.toByte())
    var chTif   = byteArrayOf( 0x4D.toByte(), 0x4D.toByte(), 0x00.toByte(), 0x2A.toByte())
    var chTiff  = byteArrayOf(0x49.toByte(), 0x49.toByte(), 0x2A.toByte(), 0x00.toByte())
    /**
     * Holds the same four bytes as chWav. It is checked ahead of chWav, together with the tag at
     * byte 8.
     */
    var chWebp  = byteArrayOf(0x52.toByte(), 0x49.toByte(), 0x46.toByte(), 0x46.toByte())
    var chFlv   = byteArrayOf(0x46.toByte(), 0x4C.toByte(), 0x56.toByte(), 0x01.toByte())
    var chMkv   = byteArrayOf(0x1A.toByte(), 0x45.toByte(), 0xDF.toByte(), 0xA3.toByte())
    var chMov   = byteArrayOf(0x6D.toByte(), 0x6F.toByte(), 0x6F.toByte(), 0x76.toByte())

}
