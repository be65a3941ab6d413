/*
 * Converts templates between their stored form, with #TOKEN# placeholders and '##' for a literal
 * '#', and editable text, where each placeholder is a bold underlined span showing a label or date
 * preview. fillTemplate turns a stored template into the final text for a contact and send time.
 * Every method reads static maps that initTokens fills, so initTokens must run first.
 */
package goodluck;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.Log;

import com.sybetro.smsflow.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//
// Span object marking a template token inside editable text
//

public class SpanTemplate
{
	/**
	 * Appended to the message of the exception that fillTemplate rethrows.
	 */
	public static String errorHint = "";
	/**
	 * Resource id of the token this span marks. toTemplateText maps it back to its #TOKEN# string.
	 */
	private Integer tokenId;

	/**
	 * The first two maps link ids and token strings both ways. The value maps hold each token's
	 * editor label (contact tokens) or DateUtils flags (date tokens).
	 */
	private static Map tokenById = null;
	private static Map idByToken = null;
	private static Map valueById = null;
	private static Map valueByToken = null;

	public SpanTemplate(Integer tokenId)
	{
		this.tokenId = tokenId;
	}

	public static void applyToEditable(Context context, Editable editable, String template)
	{
		if (template != null)
		{
			// hide escaped '#' ("##") from the split below; read from the left, tokens come first,
			// so the "##" between two adjacent tokens stays a boundary
			Matcher escapes = Pattern.compile("#[^#]+#|##").matcher(template);
			StringBuffer hidden = new StringBuffer();
			while (escapes.find())
			{
				// Each escape becomes a dollar, carriage return, dollar marker, which holds no '#'
				// and so survives the split. Tokens are put back unchanged.
				escapes.appendReplacement(hidden, escapes.group().equals("##") ? "\\$\r\\$" : "$0");
			}
			template = escapes.appendTail(hidden).toString();

			// Example: Hi ##1 #CONTACT_GIVEN_NAME# splits into "Hi <marker>1 " and
			// CONTACT_GIVEN_NAME. The first is written as "Hi #1 " and the second matches a token.
			// Empty pieces are skipped.
			String[] parts = template.split("#");

			editable.clear();

			for (String part : parts)
			{
				if (part.length() > 0)
				{
					if (idByToken.containsKey("#" + part + "#"))
					{
						String replacement = "";
						String token = "#" + part + "#";
						switch ((Integer)idByToken.get(token))
						{
						// Date tokens preview the current time with their flags. Other tokens show
						// their label string.
						case R.id.extra_sending_date_text_short:
						case R.id.extra_sending_date_text_medium:
						case R.id.extra_sending_date_text_long:
						case R.id.extra_sending_date_numeric:
						case R.id.extra_sending_time_ampm:
						case R.id.extra_sending_time_24h:
						case R.id.extra_sending_date_time_text_short:
						case R.id.extra_sending_date_time_text_medium:
						case R.id.extra_sending_date_time_text_long:
						case R.id.extra_sending_date_time_numeric:
							Integer dateFlags = (Integer) SpanTemplate.lookupValue((Integer)idByToken.get(token));
							replacement = DateUtils.formatDateTime(context, Calendar.getInstance().getTimeInMillis(), dateFlags).toString();
							break;
						default:
							replacement = (String)SpanTemplate.lookupValue((Integer)idByToken.get(token));
						}

						int offset = editable.length();
						editable.append(SpanTemplate.wrapAsToken(replacement));
						SpanTemplate span = new SpanTemplate((Integer)idByToken.get(token));
						// The span covers the label plus the two '#' from wrapAsToken, so a
						// 10-character label at offset 4 spans 4 to 16. EXCLUSIVE_EXCLUSIVE keeps
						// text typed at either edge outside it.
						editable.setSpan(span, offset, offset + replacement.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						String remains = part.replaceAll("\\$\r\\$", "#");
						editable.append(remains);
					}
				}
			}
		}
	}

	/**
	 * Inverse of applyToEditable: '#' in plain runs is doubled, and each span becomes its #TOKEN#
	 * string. Spans are taken in getSpans order, each run starting at the previous span's end.
	 */
	public static String toTemplateText (Spanned span)
	{
		String templateText = "";
		int start = 0;
		int spanLength = span.length();
		if (spanLength > 0)
		{
			SpanTemplate[] spans = span.getSpans(0, spanLength, SpanTemplate.class);
			for (SpanTemplate spanTemplate : spans)
			{
				int spanStart = span.getSpanStart(spanTemplate);
				if (spanStart > start)
				{
					// Prepend plain text
					templateText += span.subSequence(start, spanStart).toString().replaceAll("#", "##");
				}
				templateText += tokenById.get(spanTemplate.tokenId);
				start = span.getSpanEnd(spanTemplate);
			}
			spanLength = span.toString().length();
			if (spanLength > start)
			{
				// Append plain text
				templateText += span.subSequence(start, spanLength).toString().replaceAll("#", "##");
			}
		}
		return templateText;
	}

	/**
	 * Contact tokens are replaced only when a recipient is given, otherwise they stay in the text.
	 * Any exception is rethrown with errorHint and name lengths, not the names themselves.
	 */
	public static String fillTemplate(Context context, String template, Calendar when, Contact recipient)
	{
		try
		{
			if (recipient != null)
			{
				// String.replace throws on a null replacement, so a null display name or number
				// ends in the catch. Given and family names are guarded.
				template = template.replace ("#CONTACT_DISPLAY_NAME#", recipient.getDisplayName());
				template = template.replace ("#CONTACT_GIVEN_NAME#", AdUtils.emptyIfNull(recipient.getGivenName()));
				template = template.replace ("#CONTACT_FAMILY_NAME#", AdUtils.emptyIfNull(recipient.getFamilyName()));
				template = template.replace ("#CONTACT_PHONE_NUM#", recipient.getNumber());
			}

			template = formatDateToken(context, template, "#SEND_DATE_NUM#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TX_LG#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TX_MED#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TX_SH#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TIME_NUM#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TIME_TX_LG#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TIME_TX_MED#", when);
			template = formatDateToken(context, template, "#SEND_DATE_TIME_TX_SH#", when);
			template = formatDateToken(context, template, "#SEND_TIME_24H#", when);
			template = formatDateToken(context, template, "#SEND_TIME_AMPM#", when);

			// '##' means a '#'
			template = template.replaceAll("##", "#");

			return template;
		}
		catch (Exception ex)
		{
			String error = ex.getMessage() + "\n\n" + errorHint;
			// Append contact data
			error += "\nContactEntry=" + recipient;
			if (recipient != null)
			{
				error += "\nFirst=" + AdUtils.emptyIfNull(recipient.getGivenName()).length();
				error += "\nLast=" + AdUtils.emptyIfNull(recipient.getFamilyName()).length();
			}
			throw new RuntimeException(error, ex);
		}
	}

	private static String formatDateToken(Context context, String template, String token, Calendar when)
	{
		// Unboxing throws if the token has no flags or initTokens has not run.
		int format = (Integer) valueByToken.get(token);
		String result = DateUtils.formatDateTime(context, when.getTimeInMillis(), format);
		// The token is used as a regex. Token strings hold only letters, underscores and '#', so
		// it matches literally.
		return template.replaceAll (token, result);
	}

	/**
	 * Only valid for date tokens. Contact tokens map to Strings, so this cast throws.
	 */
	public static Integer valueOfToken (Integer tokenId)
	{
		return (Integer)lookupValue(tokenId);
	}

	private static Object lookupValue(Integer tokenId)
	{
		return valueById.get(tokenId);
	}

	public static Spanned wrapAsToken(CharSequence token)
	{
		// The visible text is '#' + token + '#', two characters longer, which applyToEditable
		// relies on.
		return Html.fromHtml("<u>" + "<b>" + "#" + token + "#" + "</u>" + "</b>");
	}

	public static void initTokens (final Context context)
	{
		try
		{
			// Each pair is built once, when either of its maps is null. A Throwable is only
			// logged, leaving the maps partly filled.
			if (tokenById == null || idByToken == null)
			{
				tokenById = new HashMap();
				idByToken = new HashMap();

				registerToken(R.id.extra_display_name, "#CONTACT_DISPLAY_NAME#");
				registerToken(R.id.extra_given_name, "#CONTACT_GIVEN_NAME#");
				registerToken(R.id.extra_family_name, "#CONTACT_FAMILY_NAME#");
				registerToken(R.id.extra_phone_number, "#CONTACT_PHONE_NUM#");

				registerToken(R.id.extra_sending_date_numeric, "#SEND_DATE_NUM#");
				registerToken(R.id.extra_sending_date_text_long, "#SEND_DATE_TX_LG#");
				registerToken(R.id.extra_sending_date_text_medium, "#SEND_DATE_TX_MED#");
				registerToken(R.id.extra_sending_date_text_short, "#SEND_DATE_TX_SH#");
				registerToken(R.id.extra_sending_date_time_numeric, "#SEND_DATE_TIME_NUM#");
				registerToken(R.id.extra_sending_date_time_text_long, "#SEND_DATE_TIME_TX_LG#");
				registerToken(R.id.extra_sending_date_time_text_medium, "#SEND_DATE_TIME_TX_MED#");
				registerToken(R.id.extra_sending_date_time_text_short, "#SEND_DATE_TIME_TX_SH#");
				registerToken(R.id.extra_sending_time_24h, "#SEND_TIME_24H#");
				registerToken(R.id.extra_sending_time_ampm, "#SEND_TIME_AMPM#");
			}

			if (valueById == null || valueByToken == null)
			{
				valueById = new HashMap();
				valueByToken = new HashMap();

				// Contact tokens get localized labels, shown in the editor instead of contact
				// data.
				registerValue(R.id.extra_display_name, "#CONTACT_DISPLAY_NAME#", context.getString(R.string.Display_name));
				registerValue(R.id.extra_given_name, "#CONTACT_GIVEN_NAME#", context.getString(R.string.Given_name));
				registerValue(R.id.extra_family_name, "#CONTACT_FAMILY_NAME#", context.getString(R.string.Family_name));
				registerValue(R.id.extra_phone_number, "#CONTACT_PHONE_NUM#", context.getString(R.string.Phone_number));

				// Date tokens store DateUtils flags, used for both the editor preview and the
				// final text.
				registerValue(R.id.extra_sending_date_numeric, "#SEND_DATE_NUM#", DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE);
				registerValue(R.id.extra_sending_date_text_long, "#SEND_DATE_TX_LG#", DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
				registerValue(R.id.extra_sending_date_text_medium, "#SEND_DATE_TX_MED#", DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
				registerValue(R.id.extra_sending_date_text_short, "#SEND_DATE_TX_SH#", DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);

				registerValue(R.id.extra_sending_date_time_numeric, "#SEND_DATE_TIME_NUM#", DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE);
				registerValue(R.id.extra_sending_date_time_text_long, "#SEND_DATE_TIME_TX_LG#", DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
				registerValue(R.id.extra_sending_date_time_text_medium, "#SEND_DATE_TIME_TX_MED#", DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
				registerValue(R.id.extra_sending_date_time_text_short, "#SEND_DATE_TIME_TX_SH#", DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);

				registerValue(R.id.extra_sending_time_24h, "#SEND_TIME_24H#", DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR);
				registerValue(R.id.extra_sending_time_ampm, "#SEND_TIME_AMPM#", DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR);
			}
		}
		catch (Throwable ex)
		{
			Log.e("JOJO", "initAll failed!");
		}
	}

	private static void registerToken(Integer tokenId, String token)
	{
		tokenById.put(tokenId, token);
		idByToken.put(token, tokenId);
	}

	private static void registerValue(Integer tokenId, String token, Object replacement)
	{
		valueById.put(tokenId, replacement);
		valueByToken.put(token, replacement);
	}
}
