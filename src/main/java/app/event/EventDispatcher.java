/*
 * Routes tracked events and stat records into storage and sending. The send overloads all funnel
 * into buildAndDispatch, which fills a PendingEvent and hands it to dispatchEvent. Until
 * ReadyFlags reports ready, events and stat records wait in two concurrent queues; markReady sets
 * the flag and replays both queues. Once ready, an event is checked against ReportPolicy, stamped
 * with the network type and sample ids, stored as a ReportEvent and passed to EventSender, while a
 * stat record is stored as an Event.
 */
package app.event;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.image.NetworkUtils;
import app.image.ReadyFlags;
import app.tracking.EventSender;

public class EventDispatcher {
    public static final Queue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue();
    public static final Queue<StatRecord> pendingRequests = new ConcurrentLinkedQueue();

    public static void send(int eventId, ReportParams reportParams) {
        sendFull(eventId, reportParams, null, null, null);
    }

    public static void sendWithSessionId(int eventId, ReportParams reportParams, Integer sessionId) {
        sendWithSessionIdParams(eventId, reportParams, sessionId, null);
    }

    public static void sendWithSessionIdParams(int eventId, ReportParams reportParams, Integer sessionId, JsonParams jsonParams) {
        sendFull(eventId, reportParams, sessionId, null, jsonParams);
    }

    public static void sendWithSampleId(int eventId, ReportParams reportParams, Integer sampleId) {
        sendWithSampleIdParams(eventId, reportParams, sampleId, null);
    }

    public static void sendWithSampleIdParams(int eventId, ReportParams reportParams, Integer sampleId, JsonParams jsonParams) {
        sendFull(eventId, reportParams, null, sampleId, jsonParams);
    }

    public static void sendFull(int eventId, ReportParams reportParams, Integer sessionId, Integer sampleId, JsonParams jsonParams) {
        buildAndDispatch(eventId, reportParams, sessionId, sampleId, jsonParams, false);
    }

    /**
     * A null sessionId or sampleId leaves the PendingEvent's own value untouched, while
     * reportParams and jsonParams are set even when null.
     */
    public static void buildAndDispatch(int eventId, ReportParams reportParams, Integer sessionId, Integer sampleId, JsonParams jsonParams, boolean force) {
        PendingEvent pendingEvent = new PendingEvent(eventId);
        if (sessionId != null) {
            pendingEvent.setSessionId(sessionId);
        }
        pendingEvent.setReportParams(reportParams);
        pendingEvent.setJsonParams(jsonParams);
        if (sampleId != null) {
            pendingEvent.setSampleId(sampleId);
        }
        dispatchEvent(pendingEvent, force);
    }

    public static void dispatch(PendingEvent pendingEvent) {
        dispatchEvent(pendingEvent, false);
    }

    public static void dispatchEvent(PendingEvent pendingEvent, boolean force) {
        if (!ReadyFlags.isReady()) {
            // not ready yet: keep the event queued, with its force flag
            pendingEvent.force = force;
            pendingEvents.add(pendingEvent);
        } else if (pendingEvent != null && (force || ReportPolicy.isEventEnabled(pendingEvent.getEventId()))) {
            pendingEvent.setNetworkType(NetworkUtils.currentNetworkType());
            // Sample ids are attached before the report event is built so that the stored copy
            // includes them.
            ConfigManager.attachSampleIds(pendingEvent);
            // Whether the stored event is realtime depends on both the force flag and the policy
            // for this event id.
            boolean realtime = ReportPolicy.isRealtime(force, pendingEvent.getEventId());
            ReportEvent buildReportEvent = EventFactory.buildReportEvent(pendingEvent);
            RecordStore.getInstance().addReportEvent(buildReportEvent, realtime);
            EventSender.getInstance().dispatch(pendingEvent, false);
        }
    }

    public static void dispatchRequest(StatRecord statRecord) {
        if (!ReadyFlags.isReady()) {
            pendingRequests.add(statRecord);
        } else if (statRecord != null && statRecord.getEventId() != 0 && ReportPolicy.isStatEnabled()) {
            statRecord.setNetworkType(NetworkUtils.currentNetworkType());
            ConfigManager.attachSampleIds(statRecord);
            Event buildEvent = StatEventFactory.buildEvent(statRecord);
            RecordStore.getInstance().addEvent(buildEvent);
        }
    }

    /** Called once the app has started: events queued until now go on their way. */
    public static void markReady() {
        // The flag is set before draining so that replayed items pass straight through instead of
        // being queued again.
        ReadyFlags.loadedFlag.set(true);
        // Events are replayed in arrival order with the force flag saved when they were queued.
        for (PendingEvent pendingEvent; (pendingEvent = pendingEvents.poll()) != null; ) {
            dispatchEvent(pendingEvent, pendingEvent.force);
        }
        // Stat records are replayed only after every queued event has been handled.
        for (StatRecord statRecord; (statRecord = pendingRequests.poll()) != null; ) {
            dispatchRequest(statRecord);
        }
    }
}
