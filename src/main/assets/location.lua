-- Run by LocService when it starts: location helpers for the service.
function distance(lat1, lng1, lat2, lng2)
  local r = 6371000
  local rad = math.pi / 180
  local dlat = (lat2 - lat1) * rad
  local dlng = (lng2 - lng1) * rad
  local a = math.sin(dlat / 2) ^ 2 + math.cos(lat1 * rad) * math.cos(lat2 * rad) * math.sin(dlng / 2) ^ 2
  return 2 * r * math.asin(math.sqrt(a))
end
