/*
 * Medal list request carrying only the common fields.
 */
package com.jalredex.weiwei.model.request.mine;

import com.jalredex.weiwei.model.request.CommonWWRequest;

public class MedalWWRequest extends CommonWWRequest {
}
