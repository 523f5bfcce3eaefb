/*
 * Version-check reply whose data field holds an UpdateVersionModel, returned through the
 * overridden getData.
 */
package com.gartavio.renda.Service;

public class UpdateVersionResponse extends QWBaseResponse {
    UpdateVersionModel data;

    @Override
    public UpdateVersionModel getData() {
        return data;
    }

    public void setData(UpdateVersionModel data) {
        this.data = data;
    }
}
