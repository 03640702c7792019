/*
 * Wraps one TypeAheadProduct so Gson writes it as the value of a top-level parameters key, giving
 * a JSON body with that single key.
 */
package com.cyritro.mouserApplication.data.model;

import com.google.gson.annotations.SerializedName;

public class TypeAheadProductBody {
    @SerializedName("parameters")
    public TypeAheadProduct parameters;

    public TypeAheadProductBody(TypeAheadProduct parameters) {
        this.parameters = parameters;
    }

    public TypeAheadProduct getParameters() {
        return parameters;
    }

    public void setParameters(TypeAheadProduct parameters) {
        this.parameters = parameters;
    }
}
