/*
 * Runnable that stores one event through this package's EventDatabase, registers it with the db
 * package's EventDatabase, logs its category and params, and then asks for an upload at the
 * event's own priority. An Exception from any of these steps is logged rather than propagated to
 * the thread that runs the task.
 */
package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.db.EventDatabase;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.strings.crypto.decoder.StringDecoder;
import obfuscation.runtime.strings.crypto.decoder.StringDecoder2;

public class EventSaveTask implements Runnable {
    /**
     * Fully qualified because the imported EventDatabase is the class in the db package, not this
     * one.
     */
    public final com.xiaomi.onetrack.database.EventDatabase owner;
    public final EventInfo event;

    public EventSaveTask(com.xiaomi.onetrack.database.EventDatabase cacheStore, EventInfo eventInfo) {
        this.owner = cacheStore;
        this.event = eventInfo;
    }

    @Override
    public void run() {
        try {
            com.xiaomi.onetrack.database.EventDatabase.saveEvent(this.owner, this.event);
            // Reached only if saveEvent returned without throwing, so the listener and the upload
            // request follow a completed save.
            EventDatabase.getInstance().addListener(this.event);
            Logger2.log(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 31) + this.event.getCategory() + StringDecoder2.decode(new byte[]{}, 190) + this.event.getParams().toString());
            ReportUploader.getInstance().scheduleUpload(this.event.getPriority(), false);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 171), e);
        }
    }
}
