/*
 * Builds a JSON object holding the current user's ticket under "ticket", or an empty object when
 * App holds no user info.
 */
package com.almerio.loan.api;

import com.almerio.loan.base.App;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketParams {

    public static JSONObject buildTicketParams() {
        JSONObject params = new JSONObject();
        try {
            if(App.getInstance().getUserInfo() != null){
                params.put("ticket", App.getInstance().getUserInfo().getTicket());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
