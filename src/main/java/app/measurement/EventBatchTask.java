/*
 * Runnable that stores or clears an app's default event parameters, chosen by kind, with owner,
 * appId and params assigned by the caller before it runs. Kind 0 saves a non-empty bundle and then
 * rewrites the app's stored raw events, merging the new defaults into each event's parameters and
 * writing it back under the same rowid; an empty bundle deletes the saved defaults instead. Any
 * other kind only saves or deletes the defaults, deleting just when the bundle is empty and two
 * feature flags are on. All storage goes through the service's EventStore.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import app.codec.EventCodec;
import app.common.Checks;

import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.u5_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class EventBatchTask implements Runnable {
    public final int kind;
    public EventProcessor owner;
    public String appId;
    public Bundle params;

    /**
     * owner, appId and params start null and must be assigned before run(), which dereferences
     * owner and params.
     */
    public EventBatchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EventProcessor processor = this.owner;
                // Throws NullPointerException at once if the owner was never assigned.
                processor.getClass();
                Bundle bundle = this.params;
                boolean empty = bundle.isEmpty();
                String appId = this.appId;
                com.google.android.gms.measurement.internal.b_2 service = processor.service;
                // The saving branch leaves the paging loop below only by returning, so the delete
                // after it runs only for an empty bundle.
                if (!empty) {
                    EventStore eventStore = service.D;
                    com.google.android.gms.measurement.internal.b_2.w(eventStore);
                    eventStore.saveDefaultParameters(appId, bundle);
                    EventStore rawStore = service.D;
                    com.google.android.gms.measurement.internal.b_2.w(rawStore);
                    rawStore.checkWorkerThread();
                    rawStore.checkInitialized();
                    // Re-applies the default parameters to the stored raw events, one page of rows at a time.
                    long lastRowId = -1L;
                    // Pages through raw_events in rowid order, 1000 rows per query, carrying the
                    // highest rowid forward so each pass starts after the last one. The loop ends
                    // when a query returns no rows or fails before reading one.
                    while (true) {
                        ArrayList<BatchRow> rows = new ArrayList<>();
                        // With lastRowId starting at -1, the first page begins at the lowest rowid
                        // stored for the app.
                        String[] selectionArgs = {appId, String.valueOf(lastRowId)};
                        Cursor cursor = null;
                        try {
                            cursor = rawStore.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", selectionArgs, null, null, "rowid", "1000");
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            do {
                                long rowId = cursor.getLong(0);
                                long fingerprint = cursor.getLong(3);
                                // The realtime column is treated as a flag: only the value 1
                                // counts as true.
                                boolean realtime = cursor.getLong(5) == 1L;
                                byte[] data = cursor.getBlob(4);
                                l5_2 builder;
                                try {
                                    // A row whose blob cannot be parsed is logged and skipped, so
                                    // one bad row does not stop the page; lastRowId still moves
                                    // past it, so the next query does not return it again.
                                    builder = (h3_2) ProtoConverter.mergeFrom(i3_2.E(), data);
                                } catch (IOException e) {
                                    rawStore.getLogService().error.log(LogService.wrapAppId(appId), e, "Data loss. Failed to merge raw event. appId");
                                    lastRowId = rowId;
                                    continue;
                                }
                                String name = cursor.getString(1);
                                if (name == null) {
                                    // A null event name is stored as the empty string in the
                                    // rebuilt event.
                                    name = "";
                                }
                                builder.d();
                                i3_2.z((i3_2) builder.C, name);
                                long timestamp = cursor.getLong(2);
                                builder.d();
                                i3_2.B(timestamp, (i3_2) builder.C);
                                EventCodec codec = rawStore.getCodec();
                                i3_2 event = (i3_2) builder.b();
                                Bundle eventParams = new Bundle();
                                // Each parameter is copied into the Bundle by the first type check
                                // it passes, in the order double, float, long, string, then a
                                // non-empty nested array; anything else is logged and left out.
                                Iterator iterator = event.G().iterator();
                                while (iterator.hasNext()) {
                                    l3_2 param = (l3_2) iterator.next();
                                    if (param.J()) {
                                        eventParams.putDouble(param.G(), param.r());
                                    } else if (param.K()) {
                                        eventParams.putFloat(param.G(), param.y());
                                    } else if (param.L()) {
                                        eventParams.putLong(param.G(), param.D());
                                    } else if (param.N()) {
                                        eventParams.putString(param.G(), param.H());
                                    } else if (!param.I().isEmpty()) {
                                        eventParams.putParcelableArray(param.G(), ProtoConverter.toParcelableArray((u5_2) param.I()));
                                    } else {
                                        codec.getLogService().error.log(param, "Unexpected parameter type for parameter");
                                    }
                                }
                                // The _o entry is moved out of the params and becomes the parcel's
                                // origin, defaulting to the empty string when absent.
                                String origin = eventParams.getString("_o");
                                eventParams.remove("_o");
                                EventParcel parcel = new EventParcel(event.D(), eventParams, event.F(), origin == null ? "" : origin);
                                // Merging happens before the limit below is applied, so the merged
                                // defaults count toward the parameter cap.
                                rawStore.getPipeline().mergeParameters((Bundle) parcel.params, bundle);
                                EventPipeline pipeline = rawStore.getPipeline();
                                MeasurementContext context = (MeasurementContext) rawStore.context;
                                ConfigReader config = context.config;
                                // The configured limit is clamped to the range 25 to 100: a
                                // configured 500 becomes 100, 10 becomes 25, and 40 stays 40.
                                pipeline.limitParameters(parcel, Math.max(Math.min(config.getInt(appId, Flags.EVENT_PARAM_LIMIT), 100), 25));
                                long previousTime = ((i3_2) builder.C).C();
                                // Rows are only collected here; the writes happen after the cursor
                                // has been closed in the finally block.
                                rows.add(new BatchRow(rowId, fingerprint, realtime, previousTime, parcel));
                            } while (cursor.moveToNext());
                        } catch (SQLiteException e) {
                            // A query failure is logged and leaves any rows read so far to be
                            // written below; if none were read, the next query would be identical,
                            // so the pass ends here.
                            rawStore.getLogService().error.log(LogService.wrapAppId(appId), e, "Data loss. Error querying raw events. appId");
                            if (rows.isEmpty()) {
                                return;
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Each collected row is rebuilt as an EventRecord and written back in
                        // place, keeping the fingerprint and realtime flag it was read with.
                        int size = rows.size();
                        for (int i = 0; i < size; i++) {
                            BatchRow row = rows.get(i);
                            long rowId = row.rowId;
                            EventParcel parcel = row.event;
                            EventRecord record = new EventRecord((MeasurementContext) rawStore.context, (String) parcel.origin, appId, parcel.name, parcel.timestamp, row.previousTime, (Bundle) parcel.params);
                            rawStore.checkWorkerThread();
                            rawStore.checkInitialized();
                            String recordAppId = record.appId;
                            Checks.checkNotEmpty(recordAppId);
                            byte[] encoded = rawStore.getCodec().serialize(record).c();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("app_id", recordAppId);
                            contentValues.put("name", record.name);
                            contentValues.put("timestamp", record.timestamp);
                            contentValues.put("metadata_fingerprint", row.metadataFingerprint);
                            contentValues.put("data", encoded);
                            contentValues.put("realtime", row.realtime ? 1 : 0);
                            try {
                                long update = rawStore.getDatabase().update("raw_events", contentValues, "rowid = ?", new String[]{String.valueOf(rowId)});
                                // Any count other than exactly one updated row, such as 0 when no
                                // row has that rowid, is logged but does not stop the remaining
                                // rows.
                                if (update != 1L) {
                                    rawStore.getLogService().error.log(LogService.wrapAppId(recordAppId), update, "Failed to update raw event. appId, updatedRows");
                                }
                            } catch (SQLiteException e) {
                                LogService logService = rawStore.getLogService();
                                AppIdHolder holder = LogService.wrapAppId(recordAppId);
                                logService.error.log(holder, e, "Error updating raw event. appId");
                            }
                            // lastRowId only grows, so the next query resumes after the highest
                            // rowid of this page.
                            if (rowId > lastRowId) {
                                lastRowId = rowId;
                            }
                        }
                    }
                }
                // An empty bundle clears the saved defaults and leaves the raw events untouched.
                EventStore eventStore = service.D;
                com.google.android.gms.measurement.internal.b_2.w(eventStore);
                eventStore.deleteDefaultParameters(appId);
                return;
            }
            default: {
                com.google.android.gms.measurement.internal.b_2 service = this.owner.service;
                // Both flags are read with a null app id argument.
                boolean clearingEnabled = service.O().isEnabled(null, Flags.DEFAULT_PARAMS_CLEARING);
                boolean emptyClearingEnabled = service.O().isEnabled(null, Flags.DEFAULT_PARAMS_EMPTY_CLEARING);
                Bundle bundle = this.params;
                boolean empty = bundle.isEmpty();
                String appId = this.appId;
                // Only with both flags on does an empty bundle delete the defaults; with either
                // flag off, the empty bundle is saved like any other, and this path never rewrites
                // raw events.
                if (empty && clearingEnabled && emptyClearingEnabled) {
                    EventStore eventStore = service.D;
                    com.google.android.gms.measurement.internal.b_2.w(eventStore);
                    eventStore.deleteDefaultParameters(appId);
                } else {
                    EventStore eventStore = service.D;
                    com.google.android.gms.measurement.internal.b_2.w(eventStore);
                    eventStore.saveDefaultParameters(appId, bundle);
                }
                return;
            }
        }
    }
}
