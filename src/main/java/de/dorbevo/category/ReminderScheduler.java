/*
 * Creates, checks and deletes calendar events for a TblAnleitung through the calendar content
 * provider. Each method uses CalendarContract on API 14 and above, and raw content URIs with
 * literal column names below that. addEvent saves the reminder date, finds a calendar with
 * findCalendarId, inserts a one-hour event and a reminder row, then stores the new event id on the
 * entity. eventExists and deleteEvent later take that stored id.
 */
package de.dorbevo.category;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;
import android.util.Patterns;

import de.dorbevo.data.TblAnleitung;
import de.dorbevo.database2.AnleitungDao;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public final class ReminderScheduler {

	/**
	 * Raw provider URIs and column names used on the pre-14 path.
	 */
	private static String calEventsUriString = "content://com.android.calendar/events";
	private static String calRemindersUriString = "content://com.android.calendar/reminders";
	private static String calCalendarsUriString = "content://com.android.calendar/calendars";
	
	private static String calendarNameString = "name";
	private static String calendarIdString = "_id";
	
	public static int deleteEvent(Context context, long id){
		boolean useContract = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		ContentResolver cr = context.getContentResolver();
		int deletedRows = 0;
		Uri eventUri;
		if(!useContract){
			 eventUri = ContentUris.withAppendedId(
					Uri.parse(calEventsUriString), id);
		}else{
			 eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);	
		}
		if(eventUri != null){
			// Returns the number of rows the provider reports as deleted.
			deletedRows = cr.delete(eventUri, null, null);
		}
		return deletedRows;
	}

	 @SuppressLint("NewApi")
	private static Long findCalendarId(Activity context){
		boolean useContract = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
			Long calendarId = null;
			Cursor cursor = null;
			String[] projection;
			Uri uri;
			if(!useContract){
				uri = Uri.parse(calCalendarsUriString);
				projection = new String[] { calendarIdString, calendarNameString };
			}else{
				uri = CalendarContract.Calendars.CONTENT_URI;
				projection = new String[] {
				        CalendarContract.Calendars._ID,
				        CalendarContract.Calendars.NAME,
				        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
	    		};
			}
			try {
				// An IllegalArgumentException from the query is logged and leaves cursor null, so
				// the method returns null.
				cursor = context.getContentResolver().query(uri, projection,
						null, null, null);
			} catch (IllegalArgumentException e) {
				Log.d("#", "Failed to get provider at ["
						+ uri.toString() + "]");
			}
			if (cursor != null && cursor.moveToFirst()) {
				String calName;
				String calId;
				int nameColumn ;
				int idColumn ;
				if(!useContract){
					nameColumn = cursor.getColumnIndex(calendarNameString);
					idColumn = cursor.getColumnIndex(calendarIdString);
				}else{
					nameColumn = cursor.getColumnIndex(CalendarContract.Calendars.NAME);
					idColumn = cursor.getColumnIndex(CalendarContract.Calendars._ID);
				}
				// takes the current calendar as soon as a Google account with a gmail address exists
				do {
					calName = cursor.getString(nameColumn);
					calId = cursor.getString(idColumn);
					final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
					// Accounts are fetched again for every cursor row.
					final Account[] accounts = AccountManager.get(context)
							.getAccounts();
					for (final Account account : accounts) {
						if (emailPattern.matcher(account.name).matches()
								&& account.type.equals("com.google")) {
							if (account.name
									.contains("gmail")
									|| account.name.contains("googlemail")) {
								calendarId = Long.valueOf(calId);
								break;

							}
						}

					}
				} while (cursor.moveToNext()
						&& calendarId == null);
			} else {
				Log.i("#", "Keine Kalender gefunden");
			}
			if (cursor != null) {
				cursor.close();
			}
	
		return calendarId;
	}
	
	public static void addEvent(TblAnleitung anleitung, String title, Long eventTimeInMillis, Activity act){
		// The reminder date is set and saved before any calendar work, so it is stored whether or
		// not an event gets created.
		AnleitungDao anleitungRepository = AnleitungDao.getInstance();
		Calendar beginTime = Calendar.getInstance();
		Calendar endTime = Calendar.getInstance();
		beginTime.setTimeInMillis(eventTimeInMillis);
		// The event lasts one hour: 60 * 60 * 1000 = 3,600,000 ms after the start.
		long endTimeInMillis = beginTime.getTimeInMillis() + 60 * 60 * 1000;
		endTime.setTimeInMillis(endTimeInMillis);
		anleitung.setReminderDate(beginTime.getTime());
		anleitungRepository.update(anleitung, act);
		// title must be non-null; an empty one falls back to the name of the TblAnleitung.
		if(title.isEmpty()){
			title = anleitung.getName();
		}
		String desc = anleitung.getDescription();
		// Texts of 100 or more characters are cut to 100 and given "..." at the end. A
		// 150-character text becomes 103 characters, and one of exactly 100 also gets the suffix.
		if(desc.length() >= 100){
			desc = desc.substring(0, 100) + "...";
		}
		Long eventID = null;
		boolean useContract = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		if(!useContract){
			// Both branches skip the inserts entirely when no matching calendar is found.
			Long calID = findCalendarId(act);
			if(calID != null){
				ContentResolver cr = act.getContentResolver();
				ContentValues cv = new ContentValues();
				cv.put("calendar_id", calID);
				cv.put("title", title);
				cv.put("description", desc);
				cv.put("eventLocation", "");
				cv.put("dtstart", beginTime.getTimeInMillis());
				cv.put("dtend", endTime.getTimeInMillis());
				cv.put("hasAlarm", 1);
				Uri newEvent = cr.insert(Uri.parse(calEventsUriString), cv);
				// The new event's id is the last path segment of the URI that insert returns.
				eventID = Long.parseLong(newEvent.getLastPathSegment());
				ContentValues alarmValues = new ContentValues();
				alarmValues.put("event_id", eventID);
				alarmValues.put("method", 1);
				// The reminder fires 2 * 60 = 120 minutes before the start.
				alarmValues.put("minutes", 2 * 60 );
				cr.insert(Uri.parse(calRemindersUriString), alarmValues);
			}
		}else {
			Long calID = findCalendarId(act);
			if(calID != null){
				ContentResolver cr = act.getContentResolver();
				ContentValues cv = new ContentValues();
				cv.put(CalendarContract.Events.DTSTART, beginTime.getTimeInMillis());
				cv.put(CalendarContract.Events.DTEND, endTime.getTimeInMillis());
				cv.put(CalendarContract.Events.TITLE, title);
				cv.put(CalendarContract.Events.DESCRIPTION, desc);
				cv.put(CalendarContract.Events.CALENDAR_ID, calID);
				// Only the contract path sets a time zone, here the id of the default zone. Only the
				// raw path sets hasAlarm.
				cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
				cv.put(CalendarContract.Events.EVENT_LOCATION, "");
				Uri newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, cv);
				eventID = Long.parseLong(newEvent.getLastPathSegment());
				ContentValues alarmValues = new ContentValues();
				alarmValues.put("event_id", eventID);
				alarmValues.put("method", 1);
				alarmValues.put("minutes", 2 * 60 );
				// Both paths write the reminder through the raw reminders URI with literal column
				// names.
				cr.insert(Uri.parse(calRemindersUriString), alarmValues);
			}
		}
		// The event id is stored on the entity for deleteEvent and eventExists, and saved with a
		// second update; without a calendar it stays unset.
		anleitung.setReminderEventId(eventID);
		anleitungRepository.update(anleitung, act);
	}
	
	public static boolean eventExists(Activity context, long eventId){
		// Returns true only when the query yields exactly one row.
		boolean useContract = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		ContentResolver cr = context.getContentResolver();
		Cursor cursor;
		if(!useContract){
			Uri eventUri = ContentUris.withAppendedId(
					Uri.parse(calEventsUriString), eventId);	
			String[] projection = new String[] { calendarIdString };
			// managedQuery ties the cursor's lifecycle to the Activity.
			cursor = context.managedQuery(eventUri, projection, null, null,
					null);
		}else{
			final String[] EVENT_PROJECTION = new String[] {
				    CalendarContract.Events._ID,                           
				};
			Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
			// Rows with DELETED = 1 are excluded, so an event marked deleted but not yet removed
			// counts as absent.
			cursor = cr.query(eventUri, EVENT_PROJECTION, CalendarContract.Events.DELETED + " != 1", null, null, null);
		}
		boolean exists = cursor != null && cursor.getCount() == 1;
		// a managed cursor is closed by its activity
		if (cursor != null && useContract) {
			cursor.close();
		}
		return exists;
	}
	
	

	
}
