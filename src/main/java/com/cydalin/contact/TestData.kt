/*
 * Builds a new list of five sample contacts on each read, all derived from one random word and one
 * random phone value.
 */
package com.cydalin.contact

import com.cydalin.common.util.RandomUtils
import com.cydalin.contact.room.dbbean.ContactEntityBean
import java.util.Locale

object TestData {
    val deletedContact: ArrayList<ContactEntityBean>
        get() {
            val list = ArrayList<ContactEntityBean>(5)
            val phone = RandomUtils.randomPhoneNumber(10)
            val word: String = RandomUtils.getRandomWord()
            val firstChar = word.substring(0, 1).uppercase(Locale.ROOT)
            // Prefixes ? to the capitalized word; apple gives names ?Apple0 to ?Apple4, ids 10 to
            // 14 and phones ending in 0 to 4.
            val name = "?" + firstChar + word.substring(1)
            for (i in 0..4) {
                list.add(ContactEntityBean("1$i", "$name$i", firstChar, phone + i))
            }
            return list
        }
}
