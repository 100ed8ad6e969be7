/*
 * Each public call follows one path. request() builds a ConnectionRequest from the configured base
 * URL and a path, and the method adds its arguments. list() then sends it, blocks the calling
 * thread until it is done, checks the status, parses the JSON and passes each row of "rows" to a
 * RowReader that builds one model object. Endpoints whose rows share a shape go through mapItems,
 * campaigns or codeValues, which differ only in path. The class holds no state besides the URL
 * property, which is read afresh on every call.
 */
package com.brilavel.dealer;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.JSONParser;
import com.codename1.io.NetworkManager;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dealer back-end's client, one static method per server call, and the error dialog the store
 * shows in debug mode. Calls go to the base URL in the Display property "dealer.server.url"; the
 * server answers a JSON object whose "rows" list is read into the model classes. A call that gets
 * no answer, or an answer other than 200, returns null; without the setting a call throws
 * IllegalStateException (ConnectionRequest takes only http URLs).
 */
public class DealerService {

	/**
	 * Shows the message in a dialog with an OK button. parent is not used. The dialog is shown on
	 * the EDT after the caller's turn, so the caller never waits for it.
	 */
	public void showMessageDialog(Object parent, String title, String message) {
		Display.getInstance().callSerially(new Runnable() {
			@Override
			public void run() {
				// A null cancel label leaves OK as the only button.
				Dialog.show(title, message, "OK", null);
			}
		});
	}

	/**
	 * The reply, its status and any failure are not read; the call only waits until the request is
	 * done.
	 */
	public static void registerForPush(String dealerId, String userId, String token, String pushKey) {
		ConnectionRequest request = request("/push/register", true);
		request.addArgument("dealerId", dealerId);
		request.addArgument("userId", userId);
		request.addArgument("token", token);
		request.addArgument("pushKey", pushKey);
		NetworkManager.getInstance().addToQueueAndWait(request);
	}

	/**
	 * The dealer's buildings near the position. A building's code is kept as msg.
	 */
	public static ArrayList<MapItem> getBuildings(String dealerCode, double lat, double lon) {
		return mapItems("/buildings", dealerCode, lat, lon);
	}

	/**
	 * The competitors' buildings near the position. The competitor's name (source) is kept as
	 * mapNote.
	 */
	public static ArrayList<MapItem> getCompetitorBuildings(String dealerCode, double lat, double lon) {
		return mapItems("/competitors", dealerCode, lat, lon);
	}

	public static ArrayList<Apartment> getApartments(String dealerCode, double lat, double lon) {
		ConnectionRequest request = request("/apartments", false);
		request.addArgument("dealerCode", dealerCode);
		// Coordinates are sent as Java's text for a double, so 31.95 is sent as "31.95".
		request.addArgument("lat", "" + lat);
		request.addArgument("lon", "" + lon);
		return list(request, new RowReader<Apartment>() {
			@Override
			public Apartment read(Map<String, Object> row) {
				Apartment apartment = new Apartment();
				apartment.setBuildingName((String) row.get("buildingName"));
				apartment.setBuildingNo((String) row.get("buildingNo"));
				apartment.setBuildingOwner((String) row.get("buildingOwner"));
				apartment.setCustomerName((String) row.get("customerName"));
				apartment.setPhoneNo((String) row.get("phoneNo"));
				// Flags arrive as text from the server and are stored as text.
				apartment.setHasInternet((String) row.get("hasInternet"));
				apartment.setIsUsed((String) row.get("isUsed"));
				apartment.setStatus((String) row.get("status"));
				apartment.setApartmentNumber((String) row.get("apartmentNumber"));
				apartment.setCustomerId((String) row.get("customerId"));
				apartment.setSurveySeq((String) row.get("surveySeq"));
				apartment.setFloorNumber((String) row.get("floorNumber"));
				apartment.setDistrict((String) row.get("district"));
				apartment.setLocality((String) row.get("locality"));
				apartment.setQuarter((String) row.get("quarter"));
				apartment.setOrderStatus((String) row.get("orderStatus"));
				apartment.setComments((String) row.get("comments"));
				return apartment;
			}
		});
	}

	/**
	 * The surveys edited on the server. chance is kept as score (the store keeps the building's name
	 * and the real survey seq in building_name and real_survay_seq).
	 */
	public static ArrayList<EditedSurveys> getEditedSurveys() {
		return list(request("/surveys", false), new RowReader<EditedSurveys>() {
			@Override
			public EditedSurveys read(Map<String, Object> row) {
				EditedSurveys survey = new EditedSurveys();
				survey.setSurveySeq((String) row.get("surveySeq"));
				survey.setOrderType((String) row.get("orderType"));
				survey.setComments((String) row.get("comments"));
				survey.setCustomerName((String) row.get("customerName"));
				survey.setCustomerId((String) row.get("customerId"));
				survey.setPreviousIsp((String) row.get("previousIsp"));
				survey.setPreviousIspQuality((String) row.get("previousIspQuality"));
				// Read through Number, since the parser may give a Double or a Long. intValue cuts
				// the value, so 3.0 gives 3 and 2.7 gives 2.
				survey.setScore(((Number) row.get("chance")).intValue());
				survey.setBuildingName((String) row.get("buildingName"));
				survey.setRealSurveySeq((String) row.get("realSurveySeq"));
				return survey;
			}
		});
	}

	/**
	 * The options of one dropdown list for the dealer, of one line usage ("" for lists without
	 * one). Services, Packages and Zeros come as Vas (code as dealerCode), CompanyWorkTypes as
	 * their names (String), the other lists (Profession) as KeyValue (code as key, desc as value).
	 */
	public static ArrayList<Object> getDropdownOptions(String type, DealerInfo dealerInfo, String lineUsage) {
		ConnectionRequest request = request("/lov", false);
		request.addArgument("type", type);
		// dealerInfo must not be null, because its id is read before the call is sent.
		request.addArgument("dealerId", dealerInfo.getDealerId());
		request.addArgument("lineUsage", lineUsage);
		return list(request, new RowReader<Object>() {
			@Override
			public Object read(Map<String, Object> row) {
				// type is fixed for the whole call, so every row of one reply becomes the same
				// class; for example, type "Zeros" yields only Vas objects.
				if (type.equals("Services") || type.equals("Packages") || type.equals("Zeros")) {
					Vas vas = new Vas();
					vas.setDealerCode((String) row.get("code"));
					vas.setName((String) row.get("desc"));
					vas.setSiebelCode((String) row.get("siebelCode"));
					return vas;
				} else if (type.equals("CompanyWorkTypes")) {
					// Only the description is returned, as a String; the code is dropped.
					return row.get("desc");
				}
				// Any other type, including one not named above, is read as a code/desc pair.
				return new KeyValue((String) row.get("code"), (String) row.get("desc"));
			}
		});
	}

	/**
	 * Every district, locality and quarter, each with the name of the one it belongs to.
	 */
	public static ArrayList<LocationRecord> getAllAddresses() {
		return list(request("/addresses", false), new RowReader<LocationRecord>() {
			@Override
			public LocationRecord read(Map<String, Object> row) {
				LocationRecord location = new LocationRecord();
				location.setType((String) row.get("type"));
				location.setName((String) row.get("name"));
				location.setParentName((String) row.get("parentName"));
				return location;
			}
		});
	}

	/**
	 * The dealer's fixed-line campaigns and sub-campaigns.
	 */
	public static ArrayList<ReferenceInfo> getAllCampaigns(String dealerId) {
		return campaigns("/campaigns/fixed-line", dealerId);
	}

	/**
	 * The dealer's BSA campaigns and sub-campaigns.
	 */
	public static ArrayList<ReferenceInfo> loadCampaigns(String dealerId) {
		return campaigns("/campaigns/bsa", dealerId);
	}

	/**
	 * BSA speeds, services, router services and modem types in one list; each item's kind
	 * ("Speed", "Service", "RouterService", "ModemType") is its parentRowId.
	 */
	public static ArrayList<LovItem> fetchBsaLovs() {
		return list(request("/bsa-lovs", false), new RowReader<LovItem>() {
			@Override
			public LovItem read(Map<String, Object> row) {
				LovItem item = new LovItem();
				// The kind is stored in parentRowId, which is the field that separates the four
				// kinds in this one list.
				item.setParentRowId((String) row.get("kind"));
				item.setCode((String) row.get("code"));
				item.setValue((String) row.get("value"));
				item.setDesc((String) row.get("desc"));
				item.setRowId((String) row.get("rowId"));
				return item;
			}
		});
	}

	/**
	 * ISPs: code is the English name, value the Arabic one.
	 */
	public static ArrayList<LovItem> getIspData() {
		return codeValues("/isp");
	}

	/**
	 * Prepaid ADSL cycles: code and description (value).
	 */
	public static ArrayList<LovItem> getPrepaidAdslCycles() {
		return codeValues("/prepaid-adsl-cycles");
	}

	private static ArrayList<MapItem> mapItems(String path, String dealerCode, double lat, double lon) {
		ConnectionRequest request = request(path, false);
		request.addArgument("dealerCode", dealerCode);
		request.addArgument("lat", "" + lat);
		request.addArgument("lon", "" + lon);
		return list(request, new RowReader<MapItem>() {
			@Override
			public MapItem read(Map<String, Object> row) {
				MapItem item = new MapItem();
				item.setCode((String) row.get("code"));
				// lat and lng are read through Number, so whole numbers such as 31 work as well as
				// 31.5.
				item.setLat(((Number) row.get("lat")).doubleValue());
				item.setLang(((Number) row.get("lng")).doubleValue());
				item.setApartmentNumbers((String) row.get("apartmentNumbers"));
				item.setApartmentReservedNumber((String) row.get("apartmentReservedNumber"));
				item.setApartmentRemainNumber((String) row.get("apartmentRemainNumber"));
				item.setBuildingName((String) row.get("buildingName"));
				item.setBuildingFloorsNumber((String) row.get("buildingFloorsNumber"));
				item.setApartmentPerFloor((String) row.get("apartmentPerFloor"));
				item.setBuildingType((String) row.get("buildingType"));
				item.setBuildingNo((String) row.get("buildingNo"));
				item.setBuildingOwner((String) row.get("buildingOwner"));
				item.setDistrict((String) row.get("district"));
				item.setLocality((String) row.get("locality"));
				item.setQuarter((String) row.get("quarter"));
				// Only rows that carry "source" set mapNote; in the other rows mapNote keeps
				// MapItem's default.
				if (row.containsKey("source")) {
					item.setMapNote((String) row.get("source"));
				}
				return item;
			}
		});
	}

	/**
	 * Campaigns as ReferenceInfo: code, name, required ("Y"/"N", sub-campaigns only), kind
	 * ("Campaign"/"SubCampaign") as fourth value and the parent campaign's code as fifth.
	 */
	private static ArrayList<ReferenceInfo> campaigns(String path, String dealerId) {
		ConnectionRequest request = request(path, false);
		request.addArgument("dealerId", dealerId);
		return list(request, new RowReader<ReferenceInfo>() {
			@Override
			public ReferenceInfo read(Map<String, Object> row) {
				// If a row has no "required" key, Map.get gives null and null is passed as the
				// third argument.
				ReferenceInfo campaign = new ReferenceInfo((String) row.get("code"), (String) row.get("name"), (String) row.get("required"));
				campaign.setFourthValue((String) row.get("kind"));
				campaign.setFifthValue((String) row.get("campaignCode"));
				return campaign;
			}
		});
	}

	private static ArrayList<LovItem> codeValues(String path) {
		return list(request(path, false), new RowReader<LovItem>() {
			@Override
			public LovItem read(Map<String, Object> row) {
				// Only code and value are filled; the other LovItem fields keep whatever LovItem
				// starts them with.
				LovItem item = new LovItem();
				item.setCode((String) row.get("code"));
				item.setValue((String) row.get("value"));
				return item;
			}
		});
	}

	private static ConnectionRequest request(String path, boolean post) {
		ConnectionRequest request = new ConnectionRequest();
		// The base is read on every call, so a changed property takes effect at the next request.
		// For a base B and the path "/lov", the URL is B followed by "/lov".
		request.setUrl(Display.getInstance().getProperty("dealer.server.url", "") + path);
		// With post false the arguments go on the URL as a query string; with true they go in the
		// request body.
		request.setPost(post);
		// a failed call returns null instead of asking the user to retry
		request.setFailSilently(true);
		return request;
	}

	/**
	 * Sends the request and waits for it; the reply's rows, each read by reader, or null when the
	 * call failed.
	 */
	@SuppressWarnings("unchecked")
	private static <T> ArrayList<T> list(ConnectionRequest request, RowReader<T> reader) {
		// Blocks the calling thread until the request is done; the whole reply is then held in
		// getResponseData.
		NetworkManager.getInstance().addToQueueAndWait(request);
		// Any code other than 200, such as 404 or 500, or a missing body, gives null rather than
		// an empty list, so callers can tell a failed call from an empty reply.
		if (request.getResponseCode() != 200 || request.getResponseData() == null) {
			return null;
		}
		try {
			// The body is decoded as UTF-8 before parsing, so Arabic names in the reply come
			// through.
			Map<String, Object> reply = new JSONParser().parseJSON(
					new InputStreamReader(new ByteArrayInputStream(request.getResponseData()), "UTF-8"));
			ArrayList<T> list = new ArrayList<T>();
			// Rows are read in reply order, one model object per row, so the list keeps the
			// server's order.
			for (Map<String, Object> row : (List<Map<String, Object>>) reply.get("rows")) {
				list.add(reader.read(row));
			}
			return list;
		} catch (IOException e) {
			// A body that cannot be read as JSON also gives null.
			return null;
		}
	}

	/** Makes one model object of one row of a reply. */
	private interface RowReader<T> {
		/**
		 * Called once per row; the anonymous readers capture their method's arguments, such as
		 * type in getDropdownOptions.
		 */
		T read(Map<String, Object> row);
	}
}
