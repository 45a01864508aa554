/*
 * Checks a 15- or 18-character identity card number and returns a message string rather than a
 * boolean. validateIdCard runs the steps in order, stopping at the first failure: length, building
 * a 17-character body, the body pattern, the birth date, age and month/day ranges, the
 * two-character region prefix, then the check character. It relies on isValidIdBody,
 * isValidBirthDate and getProvinceCodes, and shares no state with them; each call recompiles its
 * pattern or rebuilds its table. Any exception is caught and its text returned.
 */
package app.identity.validation.card;

import app.core.validation.encoded.payload.StringDecoder;
import app.core.validation.encoded.payload.StringDecoder2;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {

	/**
	 * Uses matches(), so the whole string must fit the pattern, not just a prefix.
	 */
	public static boolean isValidBirthDate(String birthday) {
		Pattern birthDatePattern = Pattern.compile(StringDecoder2.decode(new byte[]{}, 224));
		if (birthDatePattern.matcher(birthday).matches()) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a new Hashtable on every call. Hashtable.put replaces the value of an existing key,
	 * so where two calls produce the same key the later value stays. validateIdCard only tests
	 * whether a key is present.
	 */
	public static Hashtable getProvinceCodes() {
		Hashtable table = new Hashtable();
		table.put(StringDecoder2.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 148));
		table.put(StringDecoder2.decode(new byte[]{}, 148), StringDecoder2.decode(new byte[]{}, 240));
		table.put(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 157));
		table.put(StringDecoder2.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 97));
		table.put(StringDecoder2.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 247));
		table.put(StringDecoder2.decode(new byte[]{}, 42), StringDecoder2.decode(new byte[]{}, 201));
		table.put(StringDecoder2.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 128));
		table.put(StringDecoder.decode(new byte[]{}, 203), StringDecoder2.decode(new byte[]{}, 183));
		table.put(StringDecoder2.decode(new byte[]{}, 177), StringDecoder2.decode(new byte[]{}, 174));
		table.put(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 220));
		table.put(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 110));
		table.put(StringDecoder.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 6));
		table.put(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 7));
		table.put(StringDecoder.decode(new byte[]{}, 179), StringDecoder2.decode(new byte[]{}, 134));
		table.put(StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 227));
		table.put(StringDecoder.decode(new byte[]{}, 220), StringDecoder2.decode(new byte[]{}, 197));
		table.put(StringDecoder2.decode(new byte[]{}, 233), StringDecoder2.decode(new byte[]{}, 103));
		table.put(StringDecoder.decode(new byte[]{}, 192), StringDecoder2.decode(new byte[]{}, 143));
		table.put(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 199));
		table.put(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 36));
		table.put(StringDecoder2.decode(new byte[]{}, 223), StringDecoder2.decode(new byte[]{}, 248));
		table.put(StringDecoder.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 193));
		table.put(StringDecoder2.decode(new byte[]{}, 38), StringDecoder2.decode(new byte[]{}, 124));
		table.put(StringDecoder2.decode(new byte[]{}, 156), StringDecoder2.decode(new byte[]{}, 245));
		table.put(StringDecoder2.decode(new byte[]{}, 25), StringDecoder2.decode(new byte[]{}, 247));
		table.put(StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 215));
		table.put(StringDecoder2.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 226));
		table.put(StringDecoder2.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 143));
		table.put(StringDecoder.decode(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 34));
		table.put(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 112));
		table.put(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 95));
		table.put(StringDecoder2.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 29));
		table.put(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 140));
		table.put(StringDecoder2.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 207));
		table.put(StringDecoder2.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 7));
		return table;
    }
	
	/**
	 * As with the birth date check, matches() requires the entire body to fit the pattern.
	 */
	public static boolean isValidIdBody(String idBody) {
		Pattern IdBodyPattern = Pattern.compile(StringDecoder2.decode(new byte[]{}, 247));
		if (IdBodyPattern.matcher(idBody).matches()) {
			return true;
		}
		return false;
	}
	
	/**
	 * The caller tells success from failure by comparing the result with the text returned at the
	 * end. A null argument throws inside the try and comes back as the exception's text.
	 */
	public static String validateIdCard(String idCard) {
		// Eleven entries, one for each possible remainder 0..10 of the weighted sum.
		String[] VALIDATE_CODE = { StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 152) };
		// Seventeen weights, one per body position, parsed to int in the checksum loop.
		String SIGMA_NUMBER[] = { StringDecoder.decode(new byte[]{}, 93), StringDecoder2.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 22), StringDecoder2.decode(new byte[]{}, 78), StringDecoder2.decode(new byte[]{}, 50), StringDecoder2.decode(new byte[]{}, 169), StringDecoder2.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 111), StringDecoder2.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 141) };
		String error_message = ""; // 用于返回的错误信息
		try {
			if (idCard.length() != 15 && idCard.length() != 18) {
				error_message = StringDecoder2.decode(new byte[]{}, 14);
				return error_message;
			}
			String idBody = "";
			if (idCard.length() == 18) {
				// The 18th character is left out here and compared later against the computed
				// check character.
				idBody = idCard.substring(0, 17);
			} else if (idCard.length() == 15) {
				// widen a 15-digit number to the 17-digit body of the 18-digit form
				idBody = idCard.substring(0, 6) + StringDecoder2.decode(new byte[]{}, 154) + idCard.substring(6, 15);
			}
			// The later substring and charAt calls reach index 16, so this pattern check must come
			// first. Any index or parse error that still occurs is handled by the catch block.
			if (!isValidIdBody(idBody)) {
				error_message = StringDecoder.decode(new byte[]{}, 126);
				return error_message;
			}
			// For example, the body "11010119900307123" gives year "1990", month "03" and day
			// "07".
			String strYear = idBody.substring(6, 10); // 年份
			String strMonth = idBody.substring(10, 12); // 月份
			String strDay = idBody.substring(12, 14); // 日
			if (!isValidBirthDate(
					strYear + StringDecoder2.decode(new byte[]{}, 114) + strMonth + StringDecoder.decode(new byte[]{}, 57) + strDay)) {
				error_message = StringDecoder.decode(new byte[]{}, 160);
				return error_message;
			}
			GregorianCalendar gc = new GregorianCalendar();
	        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 238));
			// If the current year is Y, a birth year below Y-150 fails, and so does a parsed date
			// later than now. SimpleDateFormat is lenient by default, so an out-of-range month or
			// day rolls over instead of failing. A string that does not parse throws
			// ParseException, which the catch block handles.
			if ((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150
					|| (gc.getTime().getTime() - sdf.parse(strYear + StringDecoder.decode(new byte[]{}, 198) + strMonth + StringDecoder2.decode(new byte[]{}, 228) + strDay).getTime()) < 0) {
				error_message = StringDecoder.decode(new byte[]{}, 210);
				return error_message;
			}
			// Month must be between 1 and 12 inclusive.
			if (Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0) {
				error_message = StringDecoder.decode(new byte[]{}, 28);
				return error_message;
			}
			// Day is bounded only to 1..31, independent of the month.
			if (Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0) {
				error_message = StringDecoder2.decode(new byte[]{}, 67);
				return error_message;
			}
			// The first two body characters must be a key in the region table.
			if (getProvinceCodes().get(idBody.substring(0, 2)) == null) {
				error_message = StringDecoder.decode(new byte[]{}, 194);
				return error_message;
			}
			// weighted sum of the 17 body digits; the remainder mod 11 selects the check character
			int TotalmulAiWi = 0;
			// Each body character is parsed as a single digit, so a non-digit throws
			// NumberFormatException and ends in the catch block.
			for (int i = 0; i < 17; i++) {
				TotalmulAiWi = TotalmulAiWi + Integer.parseInt(String.valueOf(idBody.charAt(i))) * Integer.parseInt(SIGMA_NUMBER[i]);
			}
			// The sum is non-negative, so the remainder always indexes VALIDATE_CODE. For example,
			// a sum of 256 gives 256 % 11 = 3 and selects VALIDATE_CODE[3].
			int modValue = TotalmulAiWi % 11;
			String strVerifyCode = VALIDATE_CODE[modValue];
			idBody = idBody + strVerifyCode;
			// Only 18-character input carries a check character to compare. A 15-character input
			// passes once the region check succeeds. equals is case-sensitive, so the final
			// character must match the table entry exactly.
			if (idCard.length() == 18 && !idBody.equals(idCard)) {
				error_message = StringDecoder2.decode(new byte[]{}, 22);
				return error_message;
			}

		} catch (Exception e) {
			// The stack trace goes to standard error before the exception text is returned as the
			// message.
			e.printStackTrace();
			return e.toString(); // a check that failed to run is no pass
		}
		// Reached only when no earlier step returned.
		error_message = StringDecoder2.decode(new byte[]{}, 173);
		return error_message;
	}

}
