/*
 * Pins the compass sectors that WindDirection.getWindDirection gives for degrees: a sector begins
 * at its lower bound, so 22.5 is already NE and 337.5 is N, while readings below 0 and NaN also
 * come out as N.
 */
package pl.norririo.library.weather.loader

import org.junit.Assert.assertEquals
import org.junit.Test

class WindDirectionTest {

    @Test
    fun sectorsIncludeTheirStartAndNorthWrapsPast360() {
        assertEquals(WindDirection.NE, WindDirection.getWindDirection(22.5))
        assertEquals(WindDirection.S, WindDirection.getWindDirection(180.0))
        assertEquals(WindDirection.NW, WindDirection.getWindDirection(337.4))
        assertEquals(WindDirection.N, WindDirection.getWindDirection(337.5))
        assertEquals(WindDirection.N, WindDirection.getWindDirection(5.0))
        assertEquals(WindDirection.N, WindDirection.getWindDirection(-10.0))
        assertEquals(WindDirection.N, WindDirection.getWindDirection(Double.NaN))
    }
}
