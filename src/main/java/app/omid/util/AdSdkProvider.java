package app.omid.util;

import ad.util.SessionJsonUtils;

import app.adsession.walker.ViewStateMap;
import app.omid.FriendlyObstruction;
import app.omid.impl.VerificationScriptResource;

import org.json.JSONArray;
import org.json.JSONObject;

/** The JSON this copy writes about its own obstruction records and verification scripts. */
public final class AdSdkProvider {

    /** Marks a view as a friendly obstruction of the sessions in the record. */
    public static void putVerification(JSONObject viewState, ViewStateMap.ViewRecord record) {
        FriendlyObstruction obstruction = record.getObstruction();
        JSONArray sessionIds = new JSONArray();
        for (String sessionId : record.getSessionIds()) {
            sessionIds.put(sessionId);
        }
        SessionJsonUtils.putSafe(viewState, "isFriendlyObstructionFor", sessionIds);
        SessionJsonUtils.putSafe(viewState, "friendlyObstructionClass", obstruction.getViewClassName());
        SessionJsonUtils.putSafe(viewState, "friendlyObstructionPurpose", obstruction.getPurpose());
        SessionJsonUtils.putSafe(viewState, "friendlyObstructionReason", obstruction.getDetailedReason());
    }

    /** Adds one verification script, by its id, to the scripts sent when the session starts. */
    public static void putVerificationResource(JSONObject resources, String resourceId, VerificationScriptResource resource) {
        JSONObject json = new JSONObject();
        SessionJsonUtils.putSafe(json, "vendorKey", resource.getVendorKey());
        SessionJsonUtils.putSafe(json, "resourceUrl", resource.getResourceUrl().toString());
        SessionJsonUtils.putSafe(json, "verificationParameters", resource.getVerificationParameters());
        SessionJsonUtils.putSafe(resources, resourceId, json);
    }
}
