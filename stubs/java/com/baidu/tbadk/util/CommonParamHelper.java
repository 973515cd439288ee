// Stand-in for the host's common-parameter helper: fills the "common" field of a protobuf request
// builder, where it has one, with the client's common request.
package com.baidu.tbadk.util;

import java.lang.reflect.Field;

import tbclient.CommonReq;

public class CommonParamHelper {
    public static void bindCommonParamsToProtobufData(Object builder, boolean withAccount) {
        try {
            Field common = builder.getClass().getField("common");
            common.set(builder, new CommonReq.Builder().build(false));
        } catch (NoSuchFieldException e) {
            // this request carries no common params
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
