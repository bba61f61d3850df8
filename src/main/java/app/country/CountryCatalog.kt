package app.country

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/** The countries a phone number can belong to, and the checks and formatting of such numbers. */
object CountryCatalog {
    @Volatile
    private var util: PhoneNumberUtil? = null

    fun phoneNumberUtil(context: Context): PhoneNumberUtil =
        util ?: synchronized(this) {
            util ?: PhoneNumberUtil.createInstance(context.applicationContext).also { util = it }
        }

    /** ISO region code paired with its label, e.g. "NL" to "Netherlands (+31)", sorted by label. */
    fun countries(context: Context): List<Pair<String, String>> {
        val phoneUtil = phoneNumberUtil(context)
        return phoneUtil.supportedRegions
            .map { iso -> iso to "${Locale("", iso).displayCountry} (+${phoneUtil.getCountryCodeForRegion(iso)})" }
            .sortedBy { it.second }
    }

    /** [number] dialled in [country] in E.164 form, or null when it is no valid number there. */
    fun formatNumber(context: Context, country: String, number: String): String? {
        val phoneUtil = phoneNumberUtil(context)
        return try {
            val parsed = phoneUtil.parse(number, country)
            if (phoneUtil.isValidNumberForRegion(parsed, country)) {
                phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
            } else {
                null
            }
        } catch (e: NumberParseException) {
            null
        }
    }
}
