/*
 * Formats a text field's raw characters as a phone number for one country calling code, using
 * libphonenumber's as-you-type formatter. Every filter call replays the whole text. Equality and
 * hashing depend only on the code, and the cursor mapping always points to the end.
 */
package com.melnetro.life.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap
import com.google.i18n.phonenumbers.PhoneNumberUtil as PhoneUtil

class PhoneVisualTransformation(
    private var countryCode: Int = 86,
) : VisualTransformation {

    /**
     * Takes the first region listed for the calling code; an unlisted code gives null.
     */
    private val regionCode = CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap()[countryCode]?.get(0)
    private val formatter = PhoneUtil.getInstance().getAsYouTypeFormatter(regionCode)

    override fun equals(other: Any?): Boolean {
        return if (other is PhoneVisualTransformation) {
            countryCode == other.countryCode
        } else false
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var out = text.text
        // The formatter is shared between calls, so it must be reset or digits would pile up.
        formatter.clear()
        // out holds the last formatter result; empty text leaves it unchanged.
        text.text.toCharArray().forEach { out = formatter.inputDigit(it) }

        // 光标始终放在末尾
        val phoneNumberTranslator = object : OffsetMapping {
            // Every offset maps to the end, so the cursor cannot sit mid-number.
            override fun originalToTransformed(offset: Int): Int = out.length
            override fun transformedToOriginal(offset: Int): Int = text.text.length
        }
        return TransformedText(AnnotatedString(out), phoneNumberTranslator)
    }

    /**
     * Matches equals, which compares only countryCode.
     */
    override fun hashCode(): Int = countryCode
}
