package server;

// Part of the stand-in backend (see Server): registration and documents — the
// driver's seven documents with the per-field flags of data.json's documentRules (1 required,
// 2 optional, 0 not asked), their submission, image upload and served files, OCR, and the
// recruitment list. Recognition is a service no served package does here: common/ocr reads the
// fields the screens read from the uploaded PNG's own text entries (tEXt/iTXt, keyword = field).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.stream.ImageInputStream;

import static server.Server.fail;
import static server.Server.ok;
import static server.State.empty;
import static server.State.str;

final class Documents {
    /** Document (as getDriverInformation names it) to its part in the submit body (DriverUpdateData). */
    private static final Map<String, String> PARAMS = Map.of(
            "driverStatusDataVo", "driverStatusParam",
            "drivingLicenseVo", "drivingLicenseParam",
            "carHailingDrivingLicenseVo", "carHailingDrivingLicenseParam",
            "transportCertificateVo", "transportCertificateParam",
            "vehicleLicenseVo", "vehicleLicenseParam",
            "vehicleInsuranceCompulsoryVo", "vehicleInsuranceParam1",
            "vehicleInsuranceBusinessVo", "vehicleInsuranceParam2");
    /** OCR kind to the part of DriverCardPro it fills and the fields the screens read from it. */
    private static final Map<String, String[]> OCR = Map.of(
            "idCardFace", new String[]{"idCardFaceVo", "birth", "address", "num", "name", "nationality"},
            "idCardBack", new String[]{"idCardBackVo", "end_date", "issue"},
            "drivingLicenseHomePage", new String[]{"driverLicenseHomePageVo", "start_date", "end_date", "num", "vehicle_type"},
            "drivingLicenseSubPage", new String[]{"driverLicenseSubPageVo", "archive_no"},
            "vehicleTravelLicenseHomePage", new String[]{"vehicleHomePageVo", "register_date", "model", "vehicle_type",
                    "vin", "plate_num", "owner", "engine_num"},
            "vehicleTravelLicenseSubPage", new String[]{"vehicleSubPageVo", "appproved_passenger_capacity"});

    private Documents() {
    }

    static void register(Server s) {
        State st = s.state;
        s.on("GET", "driver/homePage/getDriverInformation", false, r -> {
            JsonObject out = new JsonObject();
            for (String doc : PARAMS.keySet()) {
                JsonObject vo = State.obj(State.obj(r.driver, "documents"), doc).deepCopy();
                for (Map.Entry<String, JsonElement> f : rules(st, doc).entrySet()) {
                    if (!vo.has(f.getKey())) {
                        vo.add(f.getKey(), null);
                    } else if (vo.get(f.getKey()).isJsonPrimitive() && vo.getAsJsonPrimitive(f.getKey()).isString()) {
                        vo.addProperty(f.getKey(), State.url(r.base, vo.get(f.getKey()).getAsString()));
                    }
                    vo.add(f.getKey() + "Type", f.getValue());
                }
                out.add(doc, vo);
                out.addProperty(doc + "Type", complete(st, r.driver, doc) ? 1 : 0);
            }
            out.addProperty("datumStatus", complete(st, r.driver));
            return ok(out);
        });
        s.on("POST", "driver/driverSupplementInformation/submit", false, r -> {
            int stored = 0;
            for (Map.Entry<String, String> p : PARAMS.entrySet()) {
                JsonElement part = r.json.get(p.getValue());
                if (part != null && part.isJsonObject()) {
                    Server.Reply bad = store(st, r.driver, p.getKey(), part.getAsJsonObject());
                    if (bad != null) {
                        return bad;
                    }
                    stored++;
                }
            }
            return stored == 0 ? fail(400, "没有提交资料") : ok();
        });
        // One document per request, the body being the document itself (no screen calls these now).
        Map.of("updateDriverStatusData", "driverStatusDataVo", "updateDrivingLicense", "drivingLicenseVo",
                "updateCarHailingDrivingLicense", "carHailingDrivingLicenseVo", "updateTransportCertificate", "transportCertificateVo",
                "updateVehicleLicense", "vehicleLicenseVo", "updateVehicleInsuranceCompulsory", "vehicleInsuranceCompulsoryVo",
                "updateVehicleInsuranceBusiness", "vehicleInsuranceBusinessVo")
                .forEach((path, doc) -> s.on("POST", "driver/homePage/" + path, false, r -> {
                    Server.Reply bad = store(st, r.driver, doc, r.json);
                    return bad != null ? bad : ok();
                }));
        s.on("GET", "driver/recruit/query/chief/recruit", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("recruits")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("link", State.url(r.base, str(p, "link")));
                out.add(p);
            }
            return ok(out);
        });
        s.on("GET", "page/recruit", true, r -> {
            JsonObject p = st.find("recruits", "id", r.str("id"));
            return p == null ? null : Server.raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + LoginHome.esc(str(p, "title")) + "</h3><p>" + LoginHome.esc(str(p, "description")) + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        });
        s.on("POST", "common/upload", false, r -> {
            byte[] file = r.files.get("file");
            String type = r.fileTypes.get("file");
            if (file == null || file.length == 0 || type == null || !type.startsWith("image/")) {
                return fail(400, "请上传图片");
            }
            String ext = type.substring(6).replace("jpeg", "jpg").replaceAll("[^a-z0-9]", "");
            return ok(new JsonPrimitive(r.base + st.store(file, type, ext)));
        });
        s.on("GET", "files/*", true, r -> {
            String name = r.path.substring("files/".length());
            return st.files.containsKey(name) ? Server.raw(st.fileTypes.get(name), st.files.get(name)) : null;
        });
        s.on("POST", "common/ocr", false, r -> {
            String[] kind = OCR.get(String.valueOf(r.str("licenseType")));
            String url = String.valueOf(r.str("url"));
            if (kind == null) {
                return fail(400, "不支持的证件类型");
            }
            byte[] picture = url.contains("files/") ? st.files.get(url.substring(url.lastIndexOf("files/") + 6)) : null;
            if (picture == null) {
                return fail(404, "图片不存在");
            }
            Map<String, String> text = pictureText(picture);
            JsonObject vo = new JsonObject();
            boolean read = false;
            for (int i = 1; i < kind.length; i++) {
                read |= text.containsKey(kind[i]);
                vo.addProperty(kind[i], text.getOrDefault(kind[i], ""));
            }
            // success is true as soon as one field was found among the PNG's text entries,
            // whatever the picture shows. A photo without entries, such as a JPEG, answers false
            // with every field empty, where real recognition would read the card itself.
            vo.addProperty("success", read);
            JsonObject card = new JsonObject();
            card.add(kind[0], vo);
            return ok(card);
        });
    }

    /** The text entries (keyword to text) of a PNG; none for any other picture. */
    private static Map<String, String> pictureText(byte[] png) {
        Map<String, String> text = new HashMap<>();
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(png))) {
            reader.setInput(in);
            Node tree = reader.getImageMetadata(0).getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
            NodeList entries = ((Element) tree).getElementsByTagName("TextEntry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element e = (Element) entries.item(i);
                text.put(e.getAttribute("keyword"), e.getAttribute("value"));
            }
        } catch (IOException e) {
            text.clear();
        } finally {
            reader.dispose();
        }
        return text;
    }

    /**
     * Keeps the fields the rules know of a submitted document; an empty required field refuses it
     * (the answer returned), else null. A vehicle licence also updates the bound vehicle.
     */
    private static Server.Reply store(State st, JsonObject driver, String key, JsonObject part) {
        JsonObject doc = new JsonObject();
        for (Map.Entry<String, JsonElement> f : rules(st, key).entrySet()) {
            String v = str(part, f.getKey());
            if (f.getValue().getAsInt() == 1 && empty(v)) {
                return fail(400, "资料不完整：" + f.getKey());
            }
            if (!empty(v)) {
                doc.add(f.getKey(), part.get(f.getKey()));
            }
        }
        JsonObject old = State.obj(State.obj(driver, "documents"), key);
        doc.addProperty("id", old.has("id") ? str(old, "id") : st.newId());
        doc.addProperty("driverId", str(driver, "id"));
        State.obj(driver, "documents").add(key, doc);
        JsonObject car = key.equals("vehicleLicenseVo") ? st.find("vehicles", "id", str(driver, "vehicleId")) : null;
        for (String f : new String[]{"brand", "model", "bodyColor", "vehicleNumber", "seating", "vehicleClassId"}) {
            if (car != null && doc.has(f)) {
                car.add(f, doc.get(f));
            }
        }
        return null;
    }

    private static JsonObject rules(State st, String doc) {
        return st.root.getAsJsonObject("documentRules").getAsJsonObject(doc);
    }

    /** True when every field the rules require of the document is filled. */
    static boolean complete(State st, JsonObject driver, String doc) {
        JsonObject vo = State.obj(State.obj(driver, "documents"), doc);
        for (Map.Entry<String, JsonElement> f : rules(st, doc).entrySet()) {
            if (f.getValue().getAsInt() == 1 && empty(str(vo, f.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** True when all the driver's documents are complete. */
    static boolean complete(State st, JsonObject driver) {
        for (String doc : PARAMS.keySet()) {
            if (!complete(st, driver, doc)) {
                return false;
            }
        }
        return true;
    }
}
