/*
 * Injectable ApiMarker whose constructor takes MyApis but keeps no reference.
 */
package di.api;

import com.weltenex.sd.jy.mvp.model.http.api.MyApis;

import javax.inject.Inject;

public class ApiRepository implements ApiMarker {
    @Inject
    public ApiRepository(MyApis apis) {

    }
}
