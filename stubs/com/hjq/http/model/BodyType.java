// Stand-in for EasyHttp's BodyType (com.hjq.http, not served): form or JSON body of a POST.
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
