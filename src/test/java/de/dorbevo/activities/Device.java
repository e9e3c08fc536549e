package de.dorbevo.activities;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import de.dorbevo.billing.PurchaseHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Test-only pieces of the device: a store that has the pro version paid, a calendar and a gallery. */
final class Device {

    /** A store in which the pro version was bought (tests only). */
    static final class PaidStore extends IInAppBillingService.Stub {
        PaidStore() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 7);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            ArrayList<String> skus = new ArrayList<String>();
            skus.add(PurchaseHandler.developerPayload);
            ArrayList<String> data = new ArrayList<String>();
            data.add("{\"productId\":\"" + PurchaseHandler.developerPayload + "\"}");
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            return bundle;
        }
    }

    /** One calendar; events and reminders kept in memory. */
    public static final class Calendar extends Provider {
        static final Map<Long, ContentValues> events = new LinkedHashMap<Long, ContentValues>();
        static final Map<Long, ContentValues> reminders = new LinkedHashMap<Long, ContentValues>();

        @Override
        public boolean onCreate() {
            events.clear();
            reminders.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/calendars")) {
                cursor.addRow(new Object[] {1L, "Personal", "Personal"});
            } else if (events.containsKey(ContentUris.parseId(uri))) {
                cursor.addRow(new Object[] {ContentUris.parseId(uri)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Map<Long, ContentValues> table = uri.getPath().startsWith("/events") ? events : reminders;
            long id = table.size() + 1;
            table.put(id, values);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }
    }

    /** The gallery: every picture it is asked for lies in the file set here. */
    public static final class Gallery extends Provider {
        static String file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {file});
            return cursor;
        }
    }

    /** A provider that keeps nothing; the ones above answer what they are asked. */
    abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
