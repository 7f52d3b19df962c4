{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "remove_ads", "align": 1, "w": 560, "h": 460, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_s"},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 30, "align": 3, "text": "Remove ads", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"}
]}
