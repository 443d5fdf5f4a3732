/*
 * Sets up the framework router for navigation with dashed route lines, and supplies the default
 * color params as a JSON string. Route segments take their color from param id 1, the same id as
 * ConstPttkValues.COLOR_PARAM.
 */
package pl.dormeren.amistad.pttk.settings

import android.graphics.Color
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_database.configuration.LineType
import pl.norririo.framework.core_database.configuration.RouterType

object RouterSettings : AbstractRouterSettings() {
    override val routerType = RouterType.NAVIGATION
    override val lineStyle: LineType = LineType.DASHED
    override val segmentColorParamId: Int = 1
    override val defaultColorParamsJson: String = "[{\"param_id\":31,\"param_name\":\"bia\u0142y\",\"name\":\"bia\u0142y\",\"values\":[16448250]},{\"param_id\":5,\"param_name\":\"czarny\",\"name\":\"czarny\",\"values\":[0]},{\"param_id\":32,\"param_name\":\"czarno-bia\u0142y\",\"name\":\"czarno-bia\u0142y\",\"values\":[0,16448250]},{\"param_id\":33,\"param_name\":\"czarno-\u017c\u00f3\u0142ty\",\"name\":\"czarno-\u017c\u00f3\u0142ty\",\"values\":[0,16762880]},{\"param_id\":1,\"param_name\":\"czerwony\",\"name\":\"czerwony\",\"values\":[13107200]},{\"param_id\":6,\"param_name\":\"czerwono-bia\u0142y\",\"name\":\"czerwono-bia\u0142y\",\"values\":[13107200,16448250]},{\"param_id\":3,\"param_name\":\"niebieski\",\"name\":\"niebieski\",\"values\":[25800]},{\"param_id\":7,\"param_name\":\"pomara\u0144czowy\",\"name\":\"pomara\u0144czowy\",\"values\":[16753920]},{\"param_id\":2,\"param_name\":\"zielony\",\"name\":\"zielony\",\"values\":[6604800]},{\"param_id\":35,\"param_name\":\"zielono-bia\u0142y\",\"name\":\"zielono-bia\u0142y\",\"values\":[6604800,16448250]},{\"param_id\":4,\"param_name\":\"\u017c\u00f3\u0142ty\",\"name\":\"\u017c\u00f3\u0142ty\",\"values\":[16762880]},{\"param_id\":36,\"param_name\":\"\u017c\u00f3\u0142to-niebieski\",\"name\":\"\u017c\u00f3\u0142to-niebieski\",\"values\":[16762880,25800]},{\"param_id\":37,\"param_name\":\"czarno-pomara\u0144czowy\",\"name\":\"czarno-pomara\u0144czowy\",\"values\":[0,16753920]},{\"param_id\":38,\"param_name\":\"fioletowy\",\"name\":\"fioletowy\",\"values\":[8388863]},{\"param_id\":39,\"param_name\":\"inne\",\"name\":\"szary\",\"values\":[6579300]},{\"param_id\":40,\"param_name\":\"\u017c\u00f3\u0142to-bia\u0142y\",\"name\":\"\u017c\u00f3\u0142to-bia\u0142y\",\"values\":[16762880,16448250]}]"
    /**
     * Color.rgb packs these channels into an opaque ARGB int with alpha fixed at 255.
     */
    override val selectedTripColor: Int = Color.rgb(77, 177, 81)
}
