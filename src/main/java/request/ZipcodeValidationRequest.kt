/*
 * Request body the zipcode validator posts; all three fields default to empty strings.
 */
package request

class ZipcodeValidationRequest {
    var zipcode: String = ""
    var appid: String = ""
    var checktype: String = ""
}
