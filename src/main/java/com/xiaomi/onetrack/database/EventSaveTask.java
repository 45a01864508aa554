package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.f.EventInfo;
import com.xiaomi.onetrack.tracker.EventDatabase;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.runtime.strings.crypto.decoder.StringDecoder;
import obfuscation.runtime.strings.crypto.decoder.StringDecoder2;

public class EventSaveTask implements Runnable {
    public final CacheStore owner;
    public final EventInfo event;

    public EventSaveTask(CacheStore cacheStore, EventInfo eventInfo) {
        this.owner = cacheStore;
        this.event = eventInfo;
    }

    @Override
    public void run() {
        try {
            CacheStore.saveEvent(this.owner, this.event);
            EventDatabase.getInstance().addListener(this.event);
            Logger2.log(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 31) + this.event.getCategory() + StringDecoder2.decode(new byte[]{}, 190) + this.event.getParams().toString());
            ReportUploader.getInstance().scheduleUpload(this.event.getPriority(), false);
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 171), e);
        }
    }
}
