/*
 * Carries one Part, returned as given by getUpdatedPart.
 */
package com.cyritro.mouserApplication.data.model;

public class UpdatePart {
    public Part part;

    public UpdatePart(Part part) {
        this.part = part;
    }

    public Part getUpdatedPart() {
        return part;
    }
}
