/*
 * Declares one binding callback that receives a DivData state, a list of OooO0o_2 state entries
 * and an OooO0o_2 root value provider.
 */
package app.binding.state;

import com.yandex.div.json.expressions.OooO0o_2;
import com.yandex.div2.DivData;

import java.util.List;

public interface StateBinder {

    void bindStates(
            DivData.State state,
            List<com.yandex.div.core.state.OooO0o_2> states,
            OooO0o_2 rootValueProvider
    );

}
