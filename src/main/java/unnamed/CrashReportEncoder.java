/*
 * Encodes the parts of a crash report as protobuf-style messages onto a CodedOutputStream. Each
 * nested message follows the same order: write the outer tag, add up the exact byte size of its
 * body with the compute* helpers, write that size as a varint prefix, and only then write the
 * fields. The private compute* methods mirror the write* methods field by field. A field added,
 * dropped or made conditional in a writer must change its size method in the same way. Otherwise
 * the length prefix disagrees with the bytes that follow and misframes everything after it.
 */
package unnamed;

import android.app.ActivityManager;

import java.util.List;
import java.util.Map;

import io.fabric.sdk.android.Logger;

/**
 * CrashReportEncoder is responsible for encoding event data in a ProtoBuf
 * format.
 */
final class CrashReportEncoder {
    /**
     * Shared UTF-8 constants. zeroText fills both text fields of the static-info block, and
     * unityText is the fixed value written to app field 8.
     */
    private static final ByteString zeroText = ByteString.copyFromUtf8("0");
    private static final ByteString unityText = ByteString.copyFromUtf8("Unity");

    /**
     * Writes three bare fields with no enclosing tag or length prefix, so the caller supplies any
     * wrapping: the app identifier in field 1, the session ID in field 2 and the start time in
     * field 3.
     */
    public static void writeSessionInfo(CodedOutputStream out, String sessionId, String appIdentifier, long startedAt) throws Exception {
        out.writeBytes(1, ByteString.copyFromUtf8(appIdentifier));

        out.writeBytes(2, ByteString.copyFromUtf8(sessionId));

        out.writeUInt64(3, startedAt);
    }

    public static void writeAppInfo(CodedOutputStream out, String appId, String versionCode, String versionName, String installUuid, String platform, int deliveryMechanism, String unityVersion) throws Exception {
        // Each string is converted once and the same bytes serve both the size pass and the write
        // pass. A null unityVersion stays null, which drops fields 8 and 9 from both passes.
        ByteString encodedAppId = ByteString.copyFromUtf8(appId);
        ByteString encodedVersionCode = ByteString.copyFromUtf8(versionCode);
        ByteString encodedVersionName = ByteString.copyFromUtf8(versionName);
        ByteString encodedInstallUuid = ByteString.copyFromUtf8(installUuid);
        ByteString encodedPlatform = ByteString.copyFromUtf8(platform);
        ByteString encodedUnityVersion = null;
        if (unityVersion != null) {
            encodedUnityVersion = ByteString.copyFromUtf8(unityVersion);
        }

        // Field 7 with wire type 2 is length-delimited, so the whole app body size has to be
        // summed before any of its fields are written.
        out.writeTag(7, 2);
        int bundleIdSize = CodedOutputStream.computeBytesSize(1, encodedAppId);
        bundleIdSize += CodedOutputStream.computeBytesSize(2, encodedVersionName);
        bundleIdSize += CodedOutputStream.computeBytesSize(3, encodedInstallUuid);

        // Field 5 is a nested message holding only the version code, so it costs its tag, the
        // varint of its inner size and the inner bytes. For an inner size of 10 that is 1 + 1 + 10
        // = 12 bytes.
        int buildVersionSize = CodedOutputStream.computeBytesSize(1, encodedVersionCode);
        bundleIdSize += CodedOutputStream.computeTagSize(5)
                + CodedOutputStream.computeRawVarint32Size(buildVersionSize)
                + buildVersionSize;

        // platform
        bundleIdSize += CodedOutputStream.computeBytesSize(6, encodedPlatform);

        // The Unity pair is counted only when a version was given, the same condition that guards
        // the writes further down.
        if (encodedUnityVersion != null) {
            bundleIdSize += CodedOutputStream.computeBytesSize(8, unityText);
            bundleIdSize += CodedOutputStream.computeBytesSize(9, encodedUnityVersion);
        }

        // delivery_mechanism
        bundleIdSize += CodedOutputStream.computeInt32Size(10, deliveryMechanism);

        // Length prefix of the app block. From here the writes must produce exactly bundleIdSize
        // bytes, in the same field set that was summed above.
        out.writeRawVarint32(bundleIdSize);

        out.writeBytes(1, encodedAppId);
        out.writeBytes(2, encodedVersionName);
        out.writeBytes(3, encodedInstallUuid);

        // nested message holding the version code
        out.writeTag(5, 2);
        // The inner length of the nested field-5 message is recomputed the same way as in the size
        // pass, so the two values agree.
        out.writeRawVarint32(CodedOutputStream.computeBytesSize(1, encodedVersionCode));
        out.writeBytes(1, encodedVersionCode);

        out.writeBytes(6, encodedPlatform);

        if (encodedUnityVersion != null) {
            out.writeBytes(8, unityText);
            out.writeBytes(9, encodedUnityVersion);
        }

        out.writeInt32(10, deliveryMechanism);
    }

    /**
     * Writes the OS block under field 8. Field 1 always holds the constant 3, and the size is
     * summed over the same four fields before they are written in the same order.
     */
    public static void writeOsInfo(CodedOutputStream out, String osRelease, String os, boolean isRooted) throws Exception {
        ByteString encodedOs = ByteString.copyFromUtf8(os);
        ByteString encodedOsRelease = ByteString.copyFromUtf8(osRelease);
        out.writeTag(8, 2);
        int metaInfoSize = CodedOutputStream.computeInt32Size(1, 3);
        metaInfoSize += CodedOutputStream.computeBytesSize(2, encodedOsRelease);
        metaInfoSize += CodedOutputStream.computeBytesSize(3, encodedOs);
        // Only the field number is passed here, since a bool field takes the same space whether it
        // is true or false.
        metaInfoSize += CodedOutputStream.computeBoolSize(4);
        out.writeRawVarint32(metaInfoSize);

        out.writeInt32(1, 3);
        out.writeBytes(2, encodedOsRelease);
        out.writeBytes(3, encodedOs);
        out.writeBool(4, isRooted);
    }

    public static void writeDeviceInfo(CodedOutputStream out, int architecture, String model, int availableProcessors, long totalRam, long totalDiskSpace, boolean isEmulator, Map<BuildInfo2.InfoKey, String> kitInfos, int state, String buildId, String modelClass) throws Exception {
        // A null model, model class or build ID stays null here, and each null one is left out of
        // both the size sum and the writes below.
        ByteString encodedModel = wrapNullable(model);
        ByteString encodedModelClass = wrapNullable(modelClass);
        ByteString encodedBuildID = wrapNullable(buildId);

        // Field 9 opens the device block. Its body size is summed first and then written as the
        // varint prefix.
        out.writeTag(9, 2);
        int propertiesSize = CodedOutputStream.computeInt32Size(3, architecture);
        propertiesSize += encodedModel == null ? 0 : CodedOutputStream.computeBytesSize(4, encodedModel);
        propertiesSize += CodedOutputStream.computeUInt32Size(5, availableProcessors);
        propertiesSize += CodedOutputStream.computeUInt64Size(6, totalRam);
        propertiesSize += CodedOutputStream.computeUInt64Size(7, totalDiskSpace);
        propertiesSize += CodedOutputStream.computeBoolSize(10);

        // write optional fields
        if (kitInfos != null) {
            // Each kit entry becomes its own field-11 nested message, so it costs its tag, the
            // varint of its inner size and that size. A null map adds nothing here and nothing in
            // the writes.
            for (Map.Entry<BuildInfo2.InfoKey, String> kitInfo : kitInfos.entrySet()) {
                int computedSize = computeAuxEntrySize(kitInfo.getKey(), kitInfo.getValue());

                propertiesSize += CodedOutputStream.computeTagSize(11) +
                        CodedOutputStream.computeRawVarint32Size(computedSize) +
                        computedSize;
            }
        }

        propertiesSize += CodedOutputStream.computeUInt32Size(12, state);
        propertiesSize += encodedBuildID == null ? 0 : CodedOutputStream.computeBytesSize(13, encodedBuildID);
        propertiesSize += encodedModelClass == null ? 0 : CodedOutputStream.computeBytesSize(14, encodedModelClass);
        // Prefix of the device block. The mandatory fields, the kit entries and the optional IDs
        // below must add up to exactly this value.
        out.writeRawVarint32(propertiesSize);

        // write mandatory properties
        out.writeInt32(3, architecture);
        // This is written only when the model is present, as the size above counts nothing for a
        // null model; the two must agree for the prefix to be right.
        if (encodedModel != null) {
            out.writeBytes(4, encodedModel);
        }
        out.writeUInt32(5, availableProcessors);
        out.writeUInt64(6, totalRam);
        out.writeUInt64(7, totalDiskSpace);
        out.writeBool(10, isEmulator);

        // write optional fields
        if (kitInfos != null) {
            for (Map.Entry<BuildInfo2.InfoKey, String> kitInfo : kitInfos.entrySet()) {
                out.writeTag(11, 2);
                // Each entry's inner size is recomputed with computeAuxEntrySize, so its prefix
                // matches the key code and value text written right after it.
                out.writeRawVarint32(computeAuxEntrySize(kitInfo.getKey(), kitInfo.getValue()));

                out.writeInt32(1, kitInfo.getKey().code);
                out.writeBytes(2, ByteString.copyFromUtf8(kitInfo.getValue()));
            }
        }

        out.writeUInt32(12, state);
        if (encodedBuildID != null) {
            out.writeBytes(13, encodedBuildID);
        }
        if (encodedModelClass != null) {
            out.writeBytes(14, encodedModelClass);
        }
    }

    public static void writeUserInfo(CodedOutputStream out, String userId, String username, String email) throws Exception {
        // A null user ID is encoded as an empty string, so field 1 is always present. The username
        // and email are counted and written only when non-null, the same checks guarding both
        // passes.
        ByteString encodedUserId = ByteString.copyFromUtf8(userId == null ? "" : userId);
        ByteString encodedUsername = wrapNullable(username);
        ByteString encodedEmail = wrapNullable(email);

        out.writeTag(6, 2);
        int userInfoSize = CodedOutputStream.computeBytesSize(1, encodedUserId);

        if (username != null) {
            userInfoSize += CodedOutputStream.computeBytesSize(2, encodedUsername);
        }
        if (email != null) {
            userInfoSize += CodedOutputStream.computeBytesSize(3, encodedEmail);
        }

        out.writeRawVarint32(userInfoSize);

        out.writeBytes(1, encodedUserId);
        if (username != null) {
            out.writeBytes(2, encodedUsername);
        }
        if (email != null) {
            out.writeBytes(3, encodedEmail);
        }
    }

    /**
     * Writes one whole report under field 10: capture time, app ID, the event (threads, exception
     * chain, static and run info, custom headers, background flag, orientation), the device state
     * and, when the ID provider returns one, the user ID. Every nested level is sized by its
     * compute* method before its prefix is written. Event and thread sizes are therefore computed
     * twice: once inside the outer sum and once for their own prefixes.
     */
    public static void writeReport(CodedOutputStream out, long capturedTime, String appId, ThrowableSnapshot throwable, Thread crashedThread, StackTraceElement[] stackTraceElements, Thread[] threads, List<StackTraceElement[]> threadStackTraces, Map<String, String> customHeaders, ReportContext reportContext, ActivityManager.RunningAppProcessInfo processInfo, int orientation, String packageVersionCode, String installUuid, Float batteryLevel, int batteryState, boolean proximityEnabled, long availableRam, long freeSD_CardSpace) throws Exception {
        ByteString packageVersionCodeBytes = ByteString.copyFromUtf8(packageVersionCode);
        // The install UUID has its hyphens removed before encoding. A null UUID leaves field 4 of
        // the run-info block out of both passes.
        ByteString installUuidBytes = installUuid == null ? null : ByteString.copyFromUtf8(installUuid.replace("-", ""));
        ByteString userIdBytes = reportContext.idProvider.get();
        // A null ID is only logged. It also keeps the user-info block out of the size sum and out
        // of the output.
        if (userIdBytes == null) {
            Logger.log();
        }

        // prepare() is called once, before any byte of the report is written.
        reportContext.prepare();

        out.writeTag(10, 2);

        // write mandatory properties
        int reportSize = CodedOutputStream.computeUInt64Size(1, capturedTime);
        reportSize += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(appId));
        int eventBuilderSize = computeEventSize(throwable, crashedThread, stackTraceElements, threads, threadStackTraces, packageVersionCodeBytes, installUuidBytes, customHeaders, processInfo, orientation);
        // The event is a nested message, so it costs its tag, the varint of its size and the body.
        reportSize += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(eventBuilderSize) + eventBuilderSize;

        int deviceBuilderSize = computeDeviceSize(batteryLevel, batteryState, orientation, availableRam, freeSD_CardSpace);
        reportSize += CodedOutputStream.computeTagSize(5) + CodedOutputStream.computeRawVarint32Size(deviceBuilderSize) + deviceBuilderSize;

        // write optional fields
        if (userIdBytes != null) {
            int userInfoSize = CodedOutputStream.computeBytesSize(1, userIdBytes);
            reportSize += CodedOutputStream.computeTagSize(6) + CodedOutputStream.computeRawVarint32Size(userInfoSize) + userInfoSize;
        }

        // Outer length prefix. The event, device and optional user blocks below must together
        // produce exactly reportSize bytes.
        out.writeRawVarint32(reportSize);

        // write mandatory properties
        out.writeUInt64(1, capturedTime);
        out.writeBytes(2, ByteString.copyFromUtf8(appId));

        out.writeTag(3, 2);
        out.writeRawVarint32(computeEventSize(throwable, crashedThread, stackTraceElements, threads, threadStackTraces, packageVersionCodeBytes, installUuidBytes, customHeaders, processInfo, orientation));

        // set up thread objects
        out.writeTag(1, 2);
        // Field 1 of the event wraps every thread, the exception chain, the static info and the
        // run info, and computeThreadsSize gives their combined size.
        out.writeRawVarint32(computeThreadsSize(throwable, crashedThread, stackTraceElements, threads, threadStackTraces, packageVersionCodeBytes, installUuidBytes));
        // The crashed thread goes first, with importance 4 and its frames flagged as crashed.
        writeThread(out, crashedThread, stackTraceElements, 4, true);

        // iterate through other threads
        for (int i = 0, ilen = threads.length; i < ilen; i++) {
            // The other threads pair by index with threadStackTraces, so that list needs at least
            // threads.length entries. These threads get importance 0 and unflagged frames.
            writeThread(out, threads[i], threadStackTraces.get(i), 0, false);
        }

        // the throwable and its causes; each cause is nested under field 6,
        // deeper than 8 levels only the remaining count is written
        ThrowableSnapshot current = throwable;
        int field = 2;
        int depth = 1;
        while (true) {
            out.writeTag(field, 2);
            // computeErrorSize at the current depth counts this level plus all deeper levels. The
            // prefix written here therefore already covers the causes that later passes of the
            // loop write, which places each cause inside its parent.
            out.writeRawVarint32(computeErrorSize(current, depth, 8));

            out.writeBytes(1, ByteString.copyFromUtf8(current.className));
            if (current.message != null) {
                out.writeBytes(3, ByteString.copyFromUtf8(current.message));
            }

            for (StackTraceElement element : current.stackTrace) {
                writeFrame(out, 4, element, true);
            }

            current = current.cause;
            if (current == null) {
                break;
            }
            // Depth starts at 1, so at most 8 levels are written in full.
            if (depth < 8) {
                depth++;
                field = 6;
                continue;
            }

            // Depth 8 has been written and a cause remains. For a chain of 10 this counts causes 9
            // and 10 and writes 2, the same count computeErrorSize added for field 7.
            int traceLen = 0;
            while (current != null) {
                current = current.cause;
                traceLen++;
            }
            out.writeUInt32(7, traceLen); //  overflow_count
            break;
        }

        // Static-info block: two zeroText fields and a zero number, the same three fields
        // computeStaticInfoSize counts.
        out.writeTag(3, 2);
        out.writeRawVarint32(computeStaticInfoSize());
        out.writeBytes(1, zeroText);
        out.writeBytes(2, zeroText);
        out.writeUInt64(3, 0);

        // Run-info block: two zero numbers, the package version code and, when present, the
        // install UUID, as computeRunInfoSize sums them.
        out.writeTag(4, 2);

        out.writeRawVarint32(computeRunInfoSize(packageVersionCodeBytes, installUuidBytes));

        out.writeUInt64(1, 0);
        out.writeUInt64(2, 0);
        out.writeBytes(3, packageVersionCodeBytes);

        if (installUuidBytes != null) {
            out.writeBytes(4, installUuidBytes);
        }

        // add aux data if it has been specified
        if (customHeaders != null && !customHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
                out.writeTag(2, 2);
                out.writeRawVarint32(computeStringEntrySize(entry.getKey(), entry.getValue()));

                out.writeBytes(1, ByteString.copyFromUtf8(entry.getKey()));
                // A null header value is written as an empty string, the same substitution
                // computeStringEntrySize makes when sizing it.
                out.writeBytes(2, ByteString.copyFromUtf8(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        if (processInfo != null) {
            // Field 3 is true whenever the process importance is anything other than foreground.
            // It is present only when processInfo is given, matching computeEventSize.
            out.writeBool(3, processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        }
        out.writeUInt32(4, orientation);

        // add device messages
        out.writeTag(5, 2);

        out.writeRawVarint32(computeDeviceSize(batteryLevel, batteryState, orientation, availableRam, freeSD_CardSpace));

        // Battery level is optional. When present, field 1 with wire type 5 holds the float's raw
        // bits as four bytes.
        if (batteryLevel != null) {
            // the float is written as fixed32, little endian
            float floatValue = batteryLevel.floatValue();
            out.writeTag(1, 5);
            int value = Float.floatToRawIntBits(floatValue);
            // Bytes are emitted lowest first: 1.0f has bits 0x3F800000 and goes out as 00, 00, 80,
            // 3F.
            out.writeRawByte((byte) (value & 0xFF));
            out.writeRawByte((byte) ((value >> 8) & 0xFF));
            out.writeRawByte((byte) ((value >> 16) & 0xFF));
            out.writeRawByte((byte) ((value >> 24) & 0xFF));
        }

        out.writeTag(2, 0);
        // Battery state is a zigzag varint under field 2, so small negative values stay short: -1
        // encodes as 1 and 1 encodes as 2.
        out.writeRawVarint32(CodedOutputStream.encodeZigZag32(batteryState));
        out.writeBool(3, proximityEnabled);
        out.writeUInt32(4, orientation);
        out.writeUInt64(5, availableRam);
        out.writeUInt64(6, freeSD_CardSpace);
        // add user_info
        if (userIdBytes != null) {
            // User info is written only for a non-null ID, the same condition that added its size
            // to reportSize.
            out.writeTag(6, 2);
            out.writeRawVarint32(CodedOutputStream.computeBytesSize(1, userIdBytes));

            out.writeBytes(1, userIdBytes);
        }
    }

    /**
     * Each thread is a field-1 message holding its name, its importance and then one field-3 frame
     * per stack element. Its prefix comes from computeThreadSize called with the same arguments.
     */
    private static void writeThread(CodedOutputStream out, Thread thread, StackTraceElement[] stackTraceElements, int importance, boolean isCrashedThread) throws Exception {
        out.writeTag(1, 2);
        out.writeRawVarint32(computeThreadSize(thread, stackTraceElements, importance, isCrashedThread));
        out.writeBytes(1, ByteString.copyFromUtf8(thread.getName()));
        out.writeUInt32(2, importance); // importance
        for (StackTraceElement element : stackTraceElements) {
            writeFrame(out, 3, element, isCrashedThread);
        }
    }

    /**
     * Frames are nested under the given field: 3 inside a thread, 4 inside an exception. Field 1
     * carries the line number only for native methods, clamped to 0, and 0 otherwise. Field 2
     * joins class and method with a dot, so class a.B with method run gives "a.B.run".
     */
    private static void writeFrame(CodedOutputStream out, int field, StackTraceElement element, boolean isCrashed) throws Exception {
        out.writeTag(field, 2);
        out.writeRawVarint32(computeFrameSize(element, isCrashed));
        if (element.isNativeMethod()) {
            out.writeUInt64(1, Math.max(element.getLineNumber(), 0));
        } else {
            out.writeUInt64(1, 0);
        }
        out.writeBytes(2, ByteString.copyFromUtf8(element.getClassName() + "."
                + element.getMethodName()));

        if (element.getFileName() != null) {
            out.writeBytes(3, ByteString.copyFromUtf8(element.getFileName()));
        }

        // Field 4 is written only for non-native frames with a positive line number, so unknown
        // lines (0 or negative) are omitted.
        if (!element.isNativeMethod() && element.getLineNumber() > 0) {
            out.writeUInt64(4, element.getLineNumber());
        }
        // Field 5 is always written: 4 for frames of the crashed thread or exception, 0 for
        // others.
        out.writeUInt32(5, isCrashed ? 4 : 0);
    }

    /**
     * Body size of one kit entry: the key's code in field 1 and the value text in field 2, the two
     * fields writeDeviceInfo writes for it.
     */
    private static int computeAuxEntrySize(BuildInfo2.InfoKey infoKey, String value) {
        int computedSize = CodedOutputStream.computeInt32Size(1, infoKey.code);
        computedSize += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(value));
        return computedSize;
    }

    /**
     * Mirrors the run-info writes: two zero fields, the version code and, only when non-null, the
     * install UUID.
     */
    private static int computeRunInfoSize(ByteString buildId, ByteString installUuid) {
        int runInfoSize = CodedOutputStream.computeUInt64Size(1, 0);
        runInfoSize += CodedOutputStream.computeUInt64Size(2, 0);
        runInfoSize += CodedOutputStream.computeBytesSize(3, buildId);
        if (installUuid != null) {
            runInfoSize += CodedOutputStream.computeBytesSize(4, installUuid);
        }
        return runInfoSize;
    }

    /**
     * Sums the event body. This covers the wrapped threads block, one nested entry per custom
     * header, the background flag when processInfo is non-null, and the orientation, which is
     * always present.
     */
    private static int computeEventSize(ThrowableSnapshot throwable, Thread crashedThread, StackTraceElement[] stackTraceElements, Thread[] threads, List<StackTraceElement[]> threadStackTraces, ByteString packageVersionCode, ByteString installUuid, Map<String, String> customHeaders, ActivityManager.RunningAppProcessInfo processInfo, int orientation) {

        int threadSize = computeThreadsSize(throwable, crashedThread, stackTraceElements, threads, threadStackTraces, packageVersionCode, installUuid);
        int size = CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(threadSize) + threadSize;

        // add aux info if specified
        if (customHeaders != null) {
            for (Map.Entry<String, String> entry : customHeaders.entrySet()) {
                int strEntrySize = computeStringEntrySize(entry.getKey(), entry.getValue());
                size += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(strEntrySize) + strEntrySize;
            }
        }

        if (processInfo != null) {
            size += CodedOutputStream.computeBoolSize(3);
        }

        size += CodedOutputStream.computeUInt32Size(4, orientation);

        return size;
    }

    private static int computeThreadsSize(ThrowableSnapshot throwable, Thread crashedThread, StackTraceElement[] stackTraceElements, Thread[] threads, List<StackTraceElement[]> threadStackTraces, ByteString packageVersionCode, ByteString installUuid) {
        int threadsSize = 0;

        // Sums everything writeReport puts under event field 1: the crashed thread, the other
        // threads, the exception chain from depth 1 with 8 levels, static info and run info. Each
        // part is counted as tag plus varint length plus body.
        int threadSize = computeThreadSize(crashedThread, stackTraceElements, 4, true);
        threadsSize += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(threadSize) + threadSize;

        for (int i = 0, ilen = threads.length; i < ilen; i++) {
            threadSize = computeThreadSize(threads[i], threadStackTraces.get(i), 0, false);
            threadsSize += CodedOutputStream.computeTagSize(1) + CodedOutputStream.computeRawVarint32Size(threadSize) + threadSize;
        }

        int errorSize = computeErrorSize(throwable, 1, 8);
        threadsSize += CodedOutputStream.computeTagSize(2) + CodedOutputStream.computeRawVarint32Size(errorSize) + errorSize;


        int staticInfoSize = computeStaticInfoSize();
        threadsSize += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(staticInfoSize) + staticInfoSize;

        int runInfoSize = computeRunInfoSize(packageVersionCode, installUuid);
        threadsSize += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(runInfoSize) + runInfoSize;
        return threadsSize;
    }

    private static int computeStringEntrySize(String key, String value) {
        final ByteString keyBytes = ByteString.copyFromUtf8(key);
        // A null value counts as an empty string, as in writeReport.
        final ByteString valueBytes = ByteString.copyFromUtf8(value == null ? "" : value);
        final int strEntrySize = CodedOutputStream.computeBytesSize(1, keyBytes)
                + CodedOutputStream.computeBytesSize(2, valueBytes);
        return strEntrySize;
    }

    private static int computeDeviceSize(Float batteryFloat, int batteryState, int orientation, long availableRam, long freeSD_CardSpace) {

        int deviceSize = 0;

        // A fixed32 battery field is added only for a non-null level. The other five device fields
        // are always counted, matching the device writes in writeReport.
        if (batteryFloat != null) {
            deviceSize = CodedOutputStream.computeFixed32Size();
        }

        deviceSize += CodedOutputStream.computeSInt32Size(batteryState);
        deviceSize += CodedOutputStream.computeBoolSize(3);
        deviceSize += CodedOutputStream.computeUInt32Size(4, orientation);
        deviceSize += CodedOutputStream.computeUInt64Size(5, availableRam);
        deviceSize += CodedOutputStream.computeUInt64Size(6, freeSD_CardSpace);
        return deviceSize;
    }

    /**
     * Recursive size of one exception level: class name, optional message, and each frame under
     * field 4. Then comes either the nested cause under field 6 while stackIndex is below
     * maxStackIndex, or the count of the remaining causes in field 7. Called with 1 and 8, so at
     * most 8 levels are nested.
     */
    private static int computeErrorSize(ThrowableSnapshot current, int stackIndex, int maxStackIndex) {
        int size = CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(current.className));

        if (current.message != null) {
            size += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(current.message));
        }

        for (StackTraceElement element : current.stackTrace) {
            int frameSize = computeFrameSize(element, true);
            size += CodedOutputStream.computeTagSize(4) + CodedOutputStream.computeRawVarint32Size(frameSize) + frameSize;
        }

        if (current.cause != null) {
            if (stackIndex < maxStackIndex) {
                int errorSize = computeErrorSize(current.cause, stackIndex + 1, maxStackIndex);
                size += CodedOutputStream.computeTagSize(6) + CodedOutputStream.computeRawVarint32Size(errorSize) + errorSize;
            } else {
                // count the causes that are left out
                int traceLen = 0;
                ThrowableSnapshot nextInStack = current.cause;
                while (nextInStack != null) {
                    nextInStack = nextInStack.cause;
                    traceLen++;
                }
                size += CodedOutputStream.computeUInt32Size(7, traceLen); //  overflow_count
            }
        }

        return size;
    }

    private static int computeStaticInfoSize() {
        // Counts the same three constant fields that writeReport writes for the static-info block.
        int staticInfoSize = CodedOutputStream.computeBytesSize(1, zeroText);
        staticInfoSize += CodedOutputStream.computeBytesSize(2, zeroText);
        staticInfoSize += CodedOutputStream.computeUInt64Size(3, 0);
        return staticInfoSize;
    }

    private static int computeFrameSize(StackTraceElement element, boolean isCrashed) {
        int frameSize = 0;

        // Follows writeFrame's rules: field 1 is always counted, field 3 only with a file name,
        // and field 4 only for non-native frames with a positive line number.
        if (element.isNativeMethod()) {
            frameSize += CodedOutputStream.computeUInt64Size(1, Math.max(element.getLineNumber(), 0));
        } else {
            frameSize += CodedOutputStream.computeUInt64Size(1, 0);
        }

        frameSize += CodedOutputStream.computeBytesSize(2, ByteString.copyFromUtf8(element.getClassName() + "." + element.getMethodName()));

        if (element.getFileName() != null) {
            frameSize += CodedOutputStream.computeBytesSize(3, ByteString.copyFromUtf8(element.getFileName()));
        }

        frameSize += (!element.isNativeMethod() && element.getLineNumber() > 0) ? CodedOutputStream.computeUInt64Size(4, element.getLineNumber()) : 0;
        // Field 5 is always counted, since writeFrame always writes it.
        if (isCrashed) {
            frameSize += CodedOutputStream.computeUInt32Size(5, 2);
        } else {
            frameSize += CodedOutputStream.computeUInt32Size(5, 0);
        }
        return frameSize;
    }

    private static int computeThreadSize(Thread thread, StackTraceElement[] stackTraceElements, int importance, boolean isCrashed) {
        // Name and importance first, then each frame as a field-3 entry of tag plus varint length
        // plus frame body.
        int threadSize = CodedOutputStream.computeBytesSize(1, ByteString.copyFromUtf8(thread.getName())) +
                CodedOutputStream.computeUInt32Size(2, importance);

        // add the stack data
        for (StackTraceElement element : stackTraceElements) {
            int frameSize = computeFrameSize(element, isCrashed);
            threadSize += CodedOutputStream.computeTagSize(3) + CodedOutputStream.computeRawVarint32Size(frameSize) + frameSize;
        }

        return threadSize;
    }

    /**
     * Null in gives null out, so callers can use null to leave a field out of both the size and
     * the write pass.
     */
    private static ByteString wrapNullable(String text) {
        if (text == null) {
            return null;
        }

        return ByteString.copyFromUtf8(text);
    }
}
