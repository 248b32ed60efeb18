/*
 * Holds a server reply: its result code, message, service id and raw JSON. It is either parsed
 * from a response string or built directly with create. Result codes are strings, compared against
 * the RESULT_ constants.
 */
package kr.co.galdaren.net;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseData {

    public static final String RESULT_OK = "1000"; 						//정상
    public static final String RESULT_WARNING = "300"; 					//경고
    public static final String RESULT_BAD_REQUEST = "400"; 				//잘못된 입력 에러
    public static final String RESULT_SERVER_ERROR = "500"; 			//서버 에러
    public static final String RESULT_SERVER_ERROR_WEBSERVER = "501"; 	//웹 서버 접근 에러
    public static final String RESULT_SERVER_ERROR_NOT_CONNECT = "502"; //서버 연결 에러
    public static final String RESULT_OTHER_ERROR = "600"; 				//알 수 없는 에러

    public static final String RESULT_UNKNOW = "0"; 					//예기치 못한 에러?

    /**
     * Builds a reply without JSON, so responseObject and responseStr stay null.
     */
    public static ResponseData create(String _serviceId, String _result, String _message) {

        ResponseData res_data = new ResponseData();
        res_data.serviceId = _serviceId;
        res_data.result_code = _result;
        res_data.result_message = _message;

        return res_data;
    }

    public String result_code;
    public String result_message;

    public String serviceId;
    public JSONObject responseObject;
    public String responseStr;

    public ResponseData() {

    }

    public ResponseData(String _serviceId, String _response) throws JSONException {

        // Throws JSONException if the text is not a JSON object, or if it lacks "result" or
        // "resultMessage", because getString requires the key.
        JSONObject json_obj = new JSONObject(_response);

        result_code = json_obj.getString("result");
        result_message = json_obj.getString("resultMessage");
        serviceId = _serviceId;
        responseStr = _response;
        responseObject = json_obj;
    }
}
